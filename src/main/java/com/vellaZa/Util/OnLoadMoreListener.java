package com.vellaZa.Util;

/** Called by a list when the user scrolled near its end, to show the next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
