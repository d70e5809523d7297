/*
 * Draws its text bold in each of the three constructors. Each one switches the current typeface to
 * its bold style right after the superclass constructor, so the view is bold however it is
 * created.
 */
package com.vellaZa.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view in bold, for titles and buttons. */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        // Passing getTypeface() keeps the current font family and changes only the style. The call
        // runs after super(), so it applies on top of whatever the XML attributes set.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
