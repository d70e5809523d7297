/*
 * Routes clicks on GroupProfileFragment to a reset-and-return, discard-dialog or profile-image
 * handler. The handler is chosen by the action code stored at construction and called with the
 * fragment and the clicked view.
 */
package app.privatemessage.ui;

import android.view.View;

import com.vellaZa.Fragment.PrivateMessage.GroupProfileFragment;

public final class GroupProfileClickListener implements View.OnClickListener {
    public final int action;
    public final GroupProfileFragment fragment;

    public GroupProfileClickListener(GroupProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly; any other value goes to the profile image handler.
        switch (this.action) {
            case 0:
                GroupProfileFragment.resetGroupAndReturn(this.fragment, view);
                return;
            case 1:
                GroupProfileFragment.showDiscardDialog(this.fragment, view);
                return;
            default:
                GroupProfileFragment.onProfileImageClick(this.fragment, view);
                return;
        }
    }
}
