package com.vellaZa.Adapter;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Util.WrapContentLinearLayoutManager;

/**
 * The list of people to start a conversation with, which pages as it is scrolled. Only its scroll
 * handling is here; the messages module gives it its rows and its pages (loadMore).
 */
public abstract class NewStartConverionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Asks for the next page of the list. */
    public abstract void loadMore();

    /** At the bottom of the scroll, with the list's last row shown, the next page is asked for. */
    public static void onScrollChange(NewStartConverionAdapter adapter, WrapContentLinearLayoutManager layoutManager,
                                      NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY && !scrollView.canScrollVertically(1)
                && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            adapter.loadMore();
        }
    }
}
