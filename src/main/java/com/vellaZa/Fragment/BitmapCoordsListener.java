/*
 * When Glide finishes loading a home-screen image, shows the bitmap in the image view, tags the
 * view with its list position, and walks the clickable areas of the matching entry in the
 * fragment's homeScreenMaps. For each area it parses a "left,top,right,bottom" string into a Rect,
 * draws it onto the bitmap with an invisible stroke, and installs a touch listener whose gesture
 * detector forwards single taps to HomeFragment.onMapSingleTap. The parsed coordinates and the
 * paint are written into fragment fields, so after loading those fields hold the values of the
 * last area.
 */
package com.vellaZa.Fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Objects;

class BitmapCoordsListener implements RequestListener<String, Bitmap> {
    /**
     * Fragment that owns homeScreenMaps, the shared coordinate fields and rectPaint, and receives
     * the tap callbacks.
     */
    final /* synthetic */ HomeFragment fragment;

    final /* synthetic */ ImageView view;

    final /* synthetic */ int position;

    BitmapCoordsListener(HomeFragment fragment, ImageView imageViewBackground, int position) {
        this.fragment = fragment;
        view = imageViewBackground;
        this.position = position;
    }

    @Override
    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its usual failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap homeLargeScreen, String s, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

        view.setImageBitmap(homeLargeScreen);
        // The tag records which homeScreenMaps entry this view shows.
        view.setTag(position);
        Canvas canvas = new Canvas(homeLargeScreen);
        ArrayList<Canvas> listCanvas = new ArrayList<>();
        // Runs once per area; with no areas, nothing is drawn and no touch listener is set.
        for (int j = 0; j < fragment.homeScreenMaps.get(position).getMapDetailDatas().size(); j++) {
            // Coordinates are "left,top,right,bottom"
            String[] fullCoordsView = fragment.homeScreenMaps.get(position).getMapDetailDatas().get(j).getCoords().split(",");
            // Fewer than four comma-separated parts makes one of these reads throw
            // ArrayIndexOutOfBoundsException.
            fragment.coordLeft = fullCoordsView[0];
            fragment.coordTop = fullCoordsView[1];
            fragment.coordRight = fullCoordsView[2];
            fragment.coordBottom = fullCoordsView[3];
            fragment.rectPaint = new Paint();
            fragment.rectPaint.setStrokeWidth(5);
            fragment.rectPaint.setStrokeWidth(5);

            // Fully transparent: the areas stay invisible but remain tappable
            fragment.rectPaint.setColor(Color.parseColor("#00000000"));
            fragment.rectPaint.setStyle(Paint.Style.STROKE);
            // For example "10,20,110,70" gives a 100 by 50 rectangle starting at (10,20); a
            // non-integer part makes parseInt throw NumberFormatException.
            canvas.drawRect(new Rect(Integer.parseInt(fragment.coordLeft), Integer.parseInt(fragment.coordTop), Integer.parseInt(fragment.coordRight), Integer.parseInt(fragment.coordBottom)), fragment.rectPaint);
            // Single taps reach HomeFragment.onMapSingleTap with this position and view; the other
            // gesture callbacks do nothing.
            final GestureDetector detector = new GestureDetector(fragment.getContext(),
                    new GestureDetector.OnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return false;
                        }

                        @Override
                        public void onShowPress(MotionEvent e) {

                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            Objects.toString(view.getTag());
                            HomeFragment.onMapSingleTap(fragment, position, view, e);

                            return false;
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {

                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            return false;
                        }
                    });
            // Each pass replaces the view's touch listener; every one forwards taps the same way,
            // so the listener made for the last area is the one left on the view.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    detector.onTouchEvent(ev);
                    // Consume down, move and up so the detector receives the whole gesture
                    switch(ev.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            return true;

                        case MotionEvent.ACTION_UP:
                            return true;

                    }
                    // Other actions, such as ACTION_CANCEL, are passed on unconsumed.
                    return false;
                }
            });
        }
        // Returning false lets Glide also deliver the bitmap to its target as usual.
        return false;
    }
}
