/*
 * Turns single taps on RecyclerView rows into item-click callbacks. onInterceptTouchEvent finds
 * the row under each touch and feeds the event to a GestureDetector, which returns true only when
 * a single tap completes. It then passes that row view and its adapter position to the supplied
 * OnItemClickListener. Events are never consumed.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener itemClickListener;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.itemClickListener = listener;
        // Returning true from onSingleTapUp is what makes gestureDetector.onTouchEvent report true
        // on the tap's up event, which is the trigger checked in onInterceptTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1), for example while the row is
            // being removed, so receivers must check it before indexing.
            itemClickListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false lets every event keep flowing to the list and its children, so scrolling
        // and inner click handlers still work.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Nothing to do
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
