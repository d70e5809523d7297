/*
 * Packages one of two paging steps for GroupMessage_Fragment as a Runnable, chosen by the action
 * code set at construction, so the step can run later from wherever a Runnable is accepted.
 */
package app.privatemessage.ui;

import com.vellaZa.Fragment.PrivateMessage.GroupMessage_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupMessage_Fragment$set_recycler$1;

public final class GroupMessageRunnable implements Runnable {
    public final int action;
    public final GroupMessage_Fragment fragment;

    public GroupMessageRunnable(GroupMessage_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 calls requestNextPage directly; any other code goes through the set_recycler handler's
        // handleLoadMoreRequest with the same fragment.
        switch (this.action) {
            case 0:
                GroupMessage_Fragment.requestNextPage(this.fragment);
                return;
            default:
                GroupMessage_Fragment$set_recycler$1.handleLoadMoreRequest(this.fragment);
                return;
        }
    }
}
