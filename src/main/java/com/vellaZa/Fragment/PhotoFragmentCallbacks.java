/*
 * Bridges a Photo_Fragment's recycler item clicks and swipe-to-refresh gestures to its static
 * handlers, so one object can be registered for both events.
 */
package com.vellaZa.Fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellaZa.Adapter.RecyclerItemClickListener;

public final class PhotoFragmentCallbacks implements RecyclerItemClickListener.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final Photo_Fragment photoFragment;

    public PhotoFragmentCallbacks(Photo_Fragment photoFragment) {

        this.photoFragment = photoFragment;
    }

    @Override
    public final void onRefresh() {

        // Called by SwipeRefreshLayout when the user pulls down to refresh.
        Photo_Fragment.onPhotoRefresh(photoFragment);

    }

    @Override
    public final void onItemClick(View view, int position) {

        // The position is passed on unchanged as reported by the item click listener.
        Photo_Fragment.onPhotoItemClick(photoFragment, view, position);
    }
}
