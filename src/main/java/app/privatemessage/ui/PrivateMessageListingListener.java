/*
 * Bridges two callback interfaces to PrivateMessageListing_Fragment, so one object can be
 * registered for both. A tapped recycler row and a swipe-to-refresh gesture each go to their own
 * static fragment method.
 */
package app.privatemessage.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellaZa.Adapter.RecyclerItemClickListener;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageListing_Fragment;

public final class PrivateMessageListingListener implements RecyclerItemClickListener.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final PrivateMessageListing_Fragment fragment;

    public PrivateMessageListingListener(PrivateMessageListing_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.vellaZa.Adapter.RecyclerItemClickListener.OnItemClickListener
    public final void onItemClick(View view, int position) {
        // The position is passed on as RecyclerItemClickListener reports it; no bounds check
        // happens here.
        PrivateMessageListing_Fragment.handleItemClick(this.fragment, view, position);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // SwipeRefreshLayout calls this when the user pulls to refresh; all reloading is left to
        // refreshListing.
        PrivateMessageListing_Fragment.refreshListing(this.fragment);
    }
}
