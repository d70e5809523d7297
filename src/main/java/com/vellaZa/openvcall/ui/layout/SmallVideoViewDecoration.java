/*
 * Puts a gap before each small tile's left edge, including the first tile's, and nothing at the
 * other edges.
 */
package com.vellaZa.openvcall.ui.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces the small video tiles of a call. */
public class SmallVideoViewDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 4 dp rounded to pixels, e.g. 6 at density 1.5.
        outRect.left = Math.round(4 * view.getResources().getDisplayMetrics().density);
    }
}
