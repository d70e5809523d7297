/*
 * Dispatches clicks on PhotoFilter_seeMyPhotoFragment to a share, download or delete handler,
 * chosen by the action code given at construction. The fragment and the clicked view are passed to
 * the chosen static method.
 */
package app.photofilter.ui;

import android.view.View;

import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_seeMyPhotoFragment;

public final class SeeMyPhotoClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoFilter_seeMyPhotoFragment fragment;

    public SeeMyPhotoClickListener(PhotoFilter_seeMyPhotoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 shares and 1 downloads; any other code, such as 2 or -1, runs the delete handler.
        switch (this.action) {
            case 0:
                PhotoFilter_seeMyPhotoFragment.onSharePhotoClick(this.fragment, view);
                return;
            case 1:
                PhotoFilter_seeMyPhotoFragment.onDownloadClick(this.fragment, view);
                return;
            default:
                PhotoFilter_seeMyPhotoFragment.onDeletePhotoClick(this.fragment, view);
                return;
        }
    }
}
