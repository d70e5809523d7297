/*
 * Adapts three callbacks, dialog list selection, recycler item click and load-more, onto static
 * handlers of several fragments. The kind code and fragment are fixed at construction and read by
 * every callback, but each callback interprets kind against its own table, so one code names
 * different fragments depending on which interface the instance is registered for. The fragment is
 * cast to the type that table expects, so the caller must pair kind with a fragment of the
 * matching class for the callback in use, or a ClassCastException follows.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.Adapter.RecyclerItemClickListener;
import com.vellaZa.Fragment.AttandeeFragments.GroupCreateFormFragment;
import com.vellaZa.Fragment.DocumentModule.Agenda_Document_Detail_fragment;
import com.vellaZa.Fragment.DocumentModule.Document_Detail_fragment;
import com.vellaZa.Fragment.FacebookModule.FacebookFeed_Fragment;
import com.vellaZa.Fragment.InstagramModule.InstagramFeed_Fragment;
import com.vellaZa.Fragment.Photo_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupMessage_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupProfileFragment;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment;
import com.vellaZa.Fragment.PrivateMessage.Private_Message_Fragment;
import com.vellaZa.Fragment.TwitterFeed_Fragment;
import com.vellaZa.Util.OnLoadMoreListener;

public final class FragmentEventDispatcher implements MaterialDialog.ListCallback, RecyclerItemClickListener.OnItemClickListener, OnLoadMoreListener {

    /**
     * Selector shared by all three callbacks; its meaning depends on which callback fires.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentEventDispatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

        // 0 to 4 pick the comment view, detail, share post, group create and group profile
        // fragments; any other value, say 5, treats the fragment as
        // PrivateMessageNewDetails_Fragment.
        switch (this.kind) {
            case 0:
                ActivityCommentView_Fragment.onDialogItemSelected((ActivityCommentView_Fragment) fragment, dialog, view, which, text);
                break;
            case 1:
                ActivityDetailAllInOneModule_Fragment.onDialogItemSelected((ActivityDetailAllInOneModule_Fragment) fragment, dialog, view, which, text);
                break;
            case 2:
                ActivitySharePost_Fragment.onDialogItemSelected((ActivitySharePost_Fragment) fragment, dialog, view, which, text);
                break;
            case 3:
                GroupCreateFormFragment.onDialogItemSelected((GroupCreateFormFragment) fragment, dialog, view, which, text);
                break;
            case 4:
                GroupProfileFragment.onDialogItemSelected((GroupProfileFragment) fragment, dialog, view, which, text);
                break;
            default:
                PrivateMessageNewDetails_Fragment.onDialogItemSelected((PrivateMessageNewDetails_Fragment) fragment, dialog, view, which, text);
                break;

        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Only two targets here: 0 casts to Agenda_Document_Detail_fragment, any other code to
        // Document_Detail_fragment. For instance kind 3, which means GroupCreateFormFragment for
        // dialog selection, means Document_Detail_fragment in this callback.
        switch (this.kind) {
            case 0:
                Agenda_Document_Detail_fragment.onDocumentItemClick((Agenda_Document_Detail_fragment) fragment, view, position);
                break;
            default:
                Document_Detail_fragment.onDocumentItemClick((Document_Detail_fragment) fragment, view, position);
                break;

        }
    }

    @Override
    public void onLoadMore() {

        // Codes 0 to 4 map to the Facebook feed, Instagram feed, photo, group message and private
        // message fragments; any other code goes to TwitterFeed_Fragment. Kind 0 here expects a
        // FacebookFeed_Fragment, whereas onSelection with kind 0 expects
        // ActivityCommentView_Fragment.
        switch (this.kind) {

            case 0:
                FacebookFeed_Fragment.onFeedLoadMore((FacebookFeed_Fragment) fragment);
                break;
            case 1:
                InstagramFeed_Fragment.onFeedLoadMore((InstagramFeed_Fragment) fragment);
                break;
            case 2:
                Photo_Fragment.onPhotoLoadMore((Photo_Fragment) fragment);
                break;
            case 3:
                GroupMessage_Fragment.onMessagesLoadMore((GroupMessage_Fragment) fragment);
                break;
            case 4:
                Private_Message_Fragment.onMessagesLoadMore((Private_Message_Fragment) fragment);
                break;
            default:
                TwitterFeed_Fragment.onFeedLoadMore((TwitterFeed_Fragment) fragment);
                break;
        }
    }
}
