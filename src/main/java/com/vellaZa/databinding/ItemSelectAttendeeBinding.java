/*
 * Holds the checkbox and name label of one attendee selection row after a single lookup pass.
 * inflate builds the row and passes its root to bind. bind casts the root to LinearLayout and
 * stores both children in final fields, which getRoot and the public fields then expose.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout item_select_attendee, as the view binding build feature generates them. */
public final class ItemSelectAttendeeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView textName;

    private ItemSelectAttendeeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull TextView textName) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.textName = textName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the row's root element are ignored. The root gets
        // layout params only when a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_attendee, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because only the one-argument overload passes null,
            // and that overload also passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectAttendeeBinding bind(@NonNull View rootView) {
        // The generic findViewById result is cast to CheckBox and TextView when it is passed to
        // the constructor. A widget of another type under these ids throws a ClassCastException.
        return new ItemSelectAttendeeBinding((LinearLayout) rootView, rootView.findViewById(R.id.checkbox), rootView.findViewById(R.id.text_name));
    }
}
