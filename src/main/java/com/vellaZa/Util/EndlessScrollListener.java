package com.vellaZa.Util;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Pages a list laid out in a scroll view: when the scroll reaches the bottom with the list's last
 * row shown, the next page is asked for (onLoadMore) with the rows there are.
 */
public abstract class EndlessScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int rows = layoutManager.getItemCount();
        if (scrollY > oldScrollY && !view.canScrollVertically(1) && rows > 0
                && layoutManager.findLastVisibleItemPosition() == rows - 1) {
            currentPage++;
            onLoadMore(currentPage, rows);
        }
    }
}
