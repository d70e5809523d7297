/*
 * Draws a column of index letters over a list, evenly spaced down the list's full height and 10 dp
 * in from its right edge. The letters come from the adapter's mapIndex. Nothing is drawn unless
 * the adapter is a CountryCardAdapter with a non-empty index.
 */
package com.vellaZa.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.CountryCardAdapter;

import java.util.Map;

/**
 * The fast-scroll index of an alphabetical list: the first letters of the list's entries, drawn
 * down the list's right edge over its rows.
 */
public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public FastScrollRecyclerViewItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof CountryCardAdapter)) {
            return;
        }
        Map<String, Integer> index = ((CountryCardAdapter) parent.getAdapter()).mapIndex;
        if (index.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice of the height. For example, a 600 px list with 4 letters
        // gives 150 px slices, and letters are drawn at y 75, 225, 375 and 525, using each slice's
        // middle as the text baseline.
        float step = (float) parent.getHeight() / index.size();
        float x = parent.getWidth() - 10 * density;
        float y = step / 2;
        // Letters appear in the map's key iteration order, so the map type the adapter uses
        // decides whether they come out alphabetically.
        for (String letter : index.keySet()) {
            canvas.drawText(letter, x, y, paint);
            y += step;
        }
    }
}
