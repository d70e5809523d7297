package androidx.renderscript;

import android.graphics.drawable.GradientDrawable;

/** Drawable helpers the screens share. */
public final class a_2 {

    /** A shape with rounded corners, for the screens to colour. */
    public static GradientDrawable f(int shape, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
