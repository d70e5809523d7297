package androidx.renderscript;

import android.graphics.drawable.GradientDrawable;

/** Drawable helpers the screens share. */
public final class DrawableHelpers {

    /** A shape with rounded corners, for the screens to colour. */
    public static GradientDrawable roundedShape(int shape, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
