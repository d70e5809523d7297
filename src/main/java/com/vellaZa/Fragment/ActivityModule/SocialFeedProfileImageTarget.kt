/*
 * Glide bitmap target that shows the result of the fragment's transfromBitmap in the fragment's
 * imgPost view. A null number skips the transform and clears imgPost with a null bitmap.
 */
package com.vellaZa.Fragment.ActivityModule

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

class SocialFeedProfileImageTarget(private val number: Int?, private val fragment: ActivityDetailAllInOneModule_Fragment, private val index: Int, imageView: ImageView?) :
    BitmapImageViewTarget(imageView) {
    override fun setResource(resource: Bitmap) {
        var bitmap = if (number != null) {
            fragment.transfromBitmap(resource, index, number)
        } else {
            null
        }
        fragment.binding.imgPost.setImageBitmap(bitmap)
    }
}
