/*
 * Maps an action code chosen at construction to one of eight static handlers on
 * Private_Message_Fragment. The handlers cover composing, searching, filtering, refreshing,
 * archiving, deleting and marking messages read. Each is given the fragment and the clicked view.
 * Because both fields are final, an instance stays bound to a single handler for its lifetime.
 */
package app.privatemessage.ui;

import android.view.View;

import com.vellaZa.Fragment.PrivateMessage.Private_Message_Fragment;

public final class PrivateMessageFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Private_Message_Fragment fragment;

    public PrivateMessageFragmentClickListener(Private_Message_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 6 are matched explicitly; any other code, for instance 7 or -1, reaches
        // onComposeClick.
        switch (this.action) {
            case 0:
                Private_Message_Fragment.onNewMessageClick(this.fragment, view);
                return;
            case 1:
                Private_Message_Fragment.onSearchClick(this.fragment, view);
                return;
            case 2:
                Private_Message_Fragment.onFilterClick(this.fragment, view);
                return;
            case 3:
                Private_Message_Fragment.onRefreshClick(this.fragment, view);
                return;
            case 4:
                Private_Message_Fragment.onArchiveClick(this.fragment, view);
                return;
            case 5:
                Private_Message_Fragment.onDeleteClick(this.fragment, view);
                return;
            case 6:
                Private_Message_Fragment.onMarkReadClick(this.fragment, view);
                return;
            default:
                Private_Message_Fragment.onComposeClick(this.fragment, view);
                return;
        }
    }
}
