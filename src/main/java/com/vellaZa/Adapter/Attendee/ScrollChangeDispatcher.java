/*
 * A NestedScrollView scroll listener that forwards every scroll change to the static
 * onScrollChange of one of four adapter classes. Both the adapter and the layout manager are
 * passed along, so one listener type can serve several screens. The mode given at construction
 * must match the adapter's real class.
 */
package com.vellaZa.Adapter.Attendee;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.NewStartConverionAdapter;
import com.vellaZa.Adapter.PrivateMessage.AdapterAttendeeListGroupMsg;
import com.vellaZa.Adapter.TwitterFeedAdapter;
import com.vellaZa.Util.WrapContentLinearLayoutManager;

public final class ScrollChangeDispatcher implements NestedScrollView.OnScrollChangeListener {
    public final int mode;
    public final RecyclerView.Adapter mAdapter;
    public final LinearLayoutManager layoutManager;

    /**
     * Mode 0 expects an Attendee_message_Adapter, 1 a NewStartConverionAdapter, 2 an
     * AdapterAttendeeListGroupMsg and any other value a TwitterFeedAdapter.
     */
    public ScrollChangeDispatcher(RecyclerView.Adapter mAdapter, LinearLayoutManager linearLayoutManager,int mode) {
        this.mode = mode;
        this.mAdapter = mAdapter;
        this.layoutManager = linearLayoutManager;
    }

    // Forwards the scroll event to the adapter selected by mode
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch(this.mode) {
            case 0:
                // Only this branch passes the layout manager as a plain LinearLayoutManager. The
                // other three cast it to WrapContentLinearLayoutManager and throw
                // ClassCastException if it is not one.
                Attendee_message_Adapter.onScrollChange((Attendee_message_Adapter)mAdapter,layoutManager,nestedScrollView,scrollX,scrollY,oldScrollX,oldScrollY);
                return;
            case 1:
                // Ends with break rather than return, which acts the same here because nothing
                // follows the switch.
                NewStartConverionAdapter.onScrollChange((NewStartConverionAdapter)mAdapter,(WrapContentLinearLayoutManager) layoutManager,nestedScrollView,scrollX,scrollY,oldScrollX,oldScrollY);
                break;
            case 2:
                AdapterAttendeeListGroupMsg.onScrollChange((AdapterAttendeeListGroupMsg)mAdapter,(WrapContentLinearLayoutManager) layoutManager,nestedScrollView,scrollX,scrollY,oldScrollX,oldScrollY);
                return;
            default:
                TwitterFeedAdapter.onScrollChange((TwitterFeedAdapter)mAdapter,(WrapContentLinearLayoutManager) layoutManager,nestedScrollView,scrollX,scrollY,oldScrollX,oldScrollY);
                return;
        }
    }

}
