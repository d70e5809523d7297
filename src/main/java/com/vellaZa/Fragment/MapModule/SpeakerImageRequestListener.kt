/*
 * Glide listener for the exhibitor logo: on failure or success it hides the fragment's
 * progressBar1 and shows speaker_img. It reads those views from the fragment when the callback
 * fires, so it affects whichever dialog's views the fragment holds at that moment. Safe calls skip
 * any view that is null.
 */
package com.vellaZa.Fragment.MapModule

import android.view.View

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SpeakerImageRequestListener(fragment: Map_Detail_Fragment) :
    RequestListener<String?, GlideDrawable?> {
    private var map_fragments:Map_Detail_Fragment

    init {
        map_fragments = fragment
    }
    override fun onException(
        e: Exception?,
        model: String?,
        target: Target<GlideDrawable?>,
        isFirstResource: Boolean
    ): Boolean {
        map_fragments.progressBar1?.setVisibility(View.GONE)
        map_fragments.speaker_img?.setVisibility(View.VISIBLE)
        // Returning false lets Glide still apply the error or loaded image to the target itself.
        return false
    }

    override fun onResourceReady(
        resource: GlideDrawable?,
        model: String?,
        target: Target<GlideDrawable?>,
        isFromMemoryCache: Boolean,
        isFirstResource: Boolean
    ): Boolean {
        map_fragments.progressBar1?.setVisibility(View.GONE)
        map_fragments.speaker_img?.setVisibility(View.VISIBLE)
        return false
    }
}
