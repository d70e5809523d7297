/*
 * Binds the poll-creation layout: its create button, close image, question field and the
 * RecyclerView of options. inflate produces the tree and delegates to bind. bind casts the root to
 * LinearLayout and looks up the four children by id. Every view is found once and kept in a final
 * field, so callers read these fields instead of searching again.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaZa.R;

/** The views of layout layout_add_poll, as the view binding build feature generates them. */
public final class LayoutAddPollBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCreatePoll;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EditText edtQuestion;

    /**
     * Nothing in this class sets an adapter on this RecyclerView. It shows no rows until the
     * caller supplies one.
     */
    @NonNull
    public final RecyclerView recOptions;

    private LayoutAddPollBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreatePoll, @NonNull ImageView closeButton, @NonNull EditText edtQuestion, @NonNull RecyclerView recOptions) {
        this.rootView = rootView;
        this.btnCreatePoll = btnCreatePoll;
        this.closeButton = closeButton;
        this.edtQuestion = edtQuestion;
        this.recOptions = recOptions;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root, not parent. The optional
        // addView then attaches that root when asked.
        View root = inflater.inflate(R.layout.layout_add_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddPollBinding bind(@NonNull View rootView) {
        // The argument order must follow the constructor's parameter order. The types differ here,
        // so a swap would fail at runtime with a ClassCastException, not at compile time.
        return new LayoutAddPollBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_create_poll), rootView.findViewById(R.id.close_button), rootView.findViewById(R.id.edt_question), rootView.findViewById(R.id.rec_options));
    }
}
