/*
 * Dispatches clicks on PrivateMessageNewDetails_Fragment to an add-photo, send, module-screen or
 * group-details handler, picked by the action code fixed at construction. The fragment and the
 * clicked view are forwarded unchanged.
 */
package app.privatemessage.ui;

import android.view.View;

import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment;

public final class PrivateMessageDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final PrivateMessageNewDetails_Fragment fragment;

    public PrivateMessageDetailsClickListener(PrivateMessageNewDetails_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 2 are explicit cases, and every other code, not only 3, opens the group
        // details.
        switch (this.action) {
            case 0:
                PrivateMessageNewDetails_Fragment.onAddPhotoClick(this.fragment, view);
                return;
            case 1:
                PrivateMessageNewDetails_Fragment.onSendClick(this.fragment, view);
                return;
            case 2:
                PrivateMessageNewDetails_Fragment.openModuleScreen(this.fragment, view);
                return;
            default:
                PrivateMessageNewDetails_Fragment.openGroupDetails(this.fragment, view);
                return;
        }
    }
}
