/*
 * Wraps the fragment_instagram__dialog layout: a RelativeLayout root holding a ViewPager and a
 * Button, each found once by id. inflate builds the tree and passes its root to bind, which casts
 * the root and creates the binding.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.vellaZa.R;

/** The views of layout fragment_instagram__dialog, as the view binding build feature generates them. */
public final class FragmentInstagramDialogBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager instagramDialogview;

    @NonNull
    public final Button dailogInstaClose;

    private FragmentInstagramDialogBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager instagramDialogview, @NonNull Button dailogInstaClose) {
        this.rootView = rootView;
        this.instagramDialogview = instagramDialogview;
        this.dailogInstaClose = dailogInstaClose;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstagramDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstagramDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. The root is added to parent only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_instagram__dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstagramDialogBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout, and the two ids must name a ViewPager and a Button,
        // or the casts throw ClassCastException.
        return new FragmentInstagramDialogBinding((RelativeLayout) rootView, rootView.findViewById(R.id.instagram_dialogview), rootView.findViewById(R.id.dailog_insta_close));
    }
}
