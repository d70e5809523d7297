/*
 * Watches touches on a RecyclerView's items and turns them into tap, long-press and double-tap
 * calls. onInterceptTouchEvent notes the item under each touch and feeds the event to a
 * GestureDetector. That detector's callbacks then report the noted item to the listener.
 */
package com.vellaZa.propeller.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports taps, long presses and double taps on a list's items, without taking the touches. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemDoubleClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    /**
     * The item and adapter position of the latest touch over an item. The gesture callbacks read
     * these, so they name whichever item the last such event hit.
     */
    private View child;
    private int position;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                // Fires only once no second tap has followed, so a double tap gives
                // onItemDoubleClick and no single click.
                listener.onItemClick(child, position);
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                listener.onItemLongClick(child, position);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                listener.onItemDoubleClick(child, position);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null) {
            child = view;
            // This can be RecyclerView.NO_POSITION for an item whose adapter position isn't known,
            // e.g. while it is being removed.
            position = recyclerView.getChildAdapterPosition(view);
            gestureDetector.onTouchEvent(e);
        }
        // Returning false lets the list scroll and its items receive touches as usual.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
