/*
 * Lets one click listener type drive nine different PhotoFilter_Fragment actions. The action code
 * supplied at construction selects which static handler receives the fragment and the clicked
 * view. Both fields are final, so a given instance always fires the same handler.
 */
package app.photofilter.ui;

import android.view.View;

import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_Fragment;

public final class PhotoFilterClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoFilter_Fragment fragment;

    public PhotoFilterClickListener(PhotoFilter_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 through 7 each map to one handler; anything else, for example 8 or a negative
        // number, runs onCancelClick, so the switch never falls through without calling a handler.
        switch (this.action) {
            case 0:
                PhotoFilter_Fragment.onSaveClick(this.fragment, view);
                return;
            case 1:
                PhotoFilter_Fragment.onApplyClick(this.fragment, view);
                return;
            case 2:
                PhotoFilter_Fragment.onBackClick(this.fragment, view);
                return;
            case 3:
                PhotoFilter_Fragment.onShareClick(this.fragment, view);
                return;
            case 4:
                PhotoFilter_Fragment.onRotateClick(this.fragment, view);
                return;
            case 5:
                PhotoFilter_Fragment.onCropClick(this.fragment, view);
                return;
            case 6:
                PhotoFilter_Fragment.onResetClick(this.fragment, view);
                return;
            case 7:
                PhotoFilter_Fragment.onFilterSelected(this.fragment, view);
                return;
            default:
                PhotoFilter_Fragment.onCancelClick(this.fragment, view);
                return;
        }
    }
}
