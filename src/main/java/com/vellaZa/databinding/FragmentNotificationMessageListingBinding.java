/*
 * Inflates or wraps the fragment_notification__message_listing layout and keeps its FrameLayout
 * root, a RecyclerView and a TextView in final fields. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds the two children by id and builds the binding through the
 * private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_notification__message_listing, as the view binding build feature generates them. */
public final class FragmentNotificationMessageListingBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView messageRecyclerView;

    @NonNull
    public final TextView txtNotMessageFound;

    private FragmentNotificationMessageListingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView messageRecyclerView, @NonNull TextView txtNotMessageFound) {
        this.rootView = rootView;
        this.messageRecyclerView = messageRecyclerView;
        this.txtNotMessageFound = txtNotMessageFound;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationMessageListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationMessageListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root layout parameters suited
        // to that parent. inflate still returns the layout's own root, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_notification__message_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationMessageListingBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout for this cast to succeed, and both children are searched
        // for only within its subtree.
        return new FragmentNotificationMessageListingBinding((FrameLayout) rootView, rootView.findViewById(R.id.message_recycler_view), rootView.findViewById(R.id.txt_not_message_found));
    }
}
