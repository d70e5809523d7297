package com.vellaZa.propeller.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear layout that lays its items from right to left. */
public class RtlLinearLayoutManager extends LinearLayoutManager {

    public RtlLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
