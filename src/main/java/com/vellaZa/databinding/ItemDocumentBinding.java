/*
 * Inflates or wraps the item_document layout, whose root is a RelativeLayout. It exposes that root
 * a second time as rlMain, together with one TextView. The inflate overloads pass the inflated
 * root to bind, which builds the binding through the private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout item_document, as the view binding build feature generates them. */
public final class ItemDocumentBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, so binding.rlMain == binding.getRoot() is true for every instance
     * bind creates.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvTag;

    private ItemDocumentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMain, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.rlMain = rlMain;
        this.tvTag = tvTag;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDocumentBinding bind(@NonNull View rootView) {
        // rootView is cast twice rather than looked up by id, so the root must be a
        // RelativeLayout; only tv_tag is searched for in its subtree.
        return new ItemDocumentBinding((RelativeLayout) rootView, (RelativeLayout) rootView, rootView.findViewById(R.id.tv_tag));
    }
}
