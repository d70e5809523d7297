/*
 * Routes a dialog button press to an accept or dismiss handler on PhotoFilter_Fragment, using the
 * same code-based dispatch. The handler receives the fragment, the dialog and the which value the
 * platform supplies for the pressed button.
 */
package app.photofilter.ui;

import android.content.DialogInterface;

import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_Fragment;

public final class PhotoFilterDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PhotoFilter_Fragment fragment;

    public PhotoFilterDialogClickListener(PhotoFilter_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 selects the accepted handler; every other code is treated as a dismissal.
        switch (this.action) {
            case 0:
                PhotoFilter_Fragment.onPhotoFilterDialogAccepted(this.fragment, dialogInterface, which);
                return;
            default:
                PhotoFilter_Fragment.onPhotoFilterDialogDismissed(this.fragment, dialogInterface, which);
                return;
        }
    }
}
