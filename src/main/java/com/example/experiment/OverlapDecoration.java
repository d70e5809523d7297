package com.example.experiment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Lays a horizontal row of round images over each other: each after the first moves left. */
public class OverlapDecoration extends RecyclerView.ItemDecoration {

    private static final int OVERLAP_DP = 12;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = -Math.round(OVERLAP_DP * view.getResources().getDisplayMetrics().density);
        }
    }
}
