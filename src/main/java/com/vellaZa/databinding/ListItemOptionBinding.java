/*
 * Binds one option row that holds an editable field, a text label and add and remove images.
 * inflate creates the row and delegates to bind. bind casts the root to LinearLayout and fetches
 * the four children by id into final fields. Each inflate call yields a new tree and a new
 * binding, so each row needs its own instance.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout list_item_option, as the view binding build feature generates them. */
public final class ListItemOptionBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * edtOption is an EditText and txtOption is a plain TextView. Both text views sit in the same
     * row, and each binding keeps them apart by id.
     */
    @NonNull
    public final EditText edtOption;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgRemove;

    @NonNull
    public final TextView txtOption;

    private ListItemOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText edtOption, @NonNull ImageView imgAdd, @NonNull ImageView imgRemove, @NonNull TextView txtOption) {
        this.rootView = rootView;
        this.edtOption = edtOption;
        this.imgAdd = imgAdd;
        this.imgRemove = imgRemove;
        this.txtOption = txtOption;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ListItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOptionBinding bind(@NonNull View rootView) {
        // A missing id gives null from findViewById, which is stored as is. The root must be a
        // LinearLayout.
        return new ListItemOptionBinding((LinearLayout) rootView, rootView.findViewById(R.id.edt_option), rootView.findViewById(R.id.img_add), rootView.findViewById(R.id.img_remove), rootView.findViewById(R.id.txt_option));
    }
}
