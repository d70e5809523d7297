/*
 * Makes a copy of a bitmap with rounded corners and an optional coloured border; corner and border
 * sizes are given in dp and turned into pixels with the screen density. A white rounded mask is
 * drawn first, the picture is drawn into it, and then the border is stroked over the same
 * rectangle; getRoundedCornerBitmap1 wraps that result as a drawable.
 */
package com.vellaZa.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Rounds the corners of a loaded picture, with a border of the given colour and width (both in dp).
 */
public class RoundedImageConverter {

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color, int cornerDips, int borderDips, Context context) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int borderSize = dp(context, borderDips);
        int cornerSize = dp(context, cornerDips);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, cornerSize, cornerSize, paint);
        // SRC_IN keeps the picture only where the white mask is already opaque, so the cut-off
        // corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        if (borderSize > 0) {
            // The transfer mode is cleared so that the border is painted over the picture rather
            // than masked by it.
            paint.setXfermode(null);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the bitmap's edge, so about half of its width falls outside
            // the canvas and is clipped.
            paint.setStrokeWidth(borderSize);
            canvas.drawRoundRect(rectF, cornerSize, cornerSize, paint);
        }
        return output;
    }

    public static RoundedBitmapDrawable getRoundedCornerBitmap1(Bitmap bitmap, int color, int cornerDips, int borderDips, Context context) {
        return RoundedBitmapDrawableFactory.create(context.getResources(), getRoundedCornerBitmap(bitmap, color, cornerDips, borderDips, context));
    }

    /**
     * A whole-dp value is scaled by the density and truncated; for example, 3 dips at density 1.5
     * gives 4.5, which becomes 4 px.
     */
    private static int dp(Context context, int dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
    }
}
