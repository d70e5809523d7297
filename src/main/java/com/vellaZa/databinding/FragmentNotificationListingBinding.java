/*
 * Inflates or wraps the fragment_notification_listing layout and keeps direct references to its
 * parts: a FrameLayout root, a RecyclerView, a ProgressBar and a TextView. Both inflate overloads
 * end in bind. bind looks up each child by id once and hands all of them to the private
 * constructor, and it can also be called on its own for a root inflated elsewhere. All fields are
 * final, so a binding stays tied to the one tree it was built from.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_notification_listing, as the view binding build feature generates them. */
public final class FragmentNotificationListingBinding {
    /**
     * Private, so getRoot is the only way to reach the root; it is typed as the FrameLayout that
     * bind cast it to.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvViewNotification;

    @NonNull
    public final ProgressBar imageView2;

    @NonNull
    public final TextView noData;

    private FragmentNotificationListingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvViewNotification, @NonNull ProgressBar imageView2, @NonNull TextView noData) {
        this.rootView = rootView;
        this.rvViewNotification = rvViewNotification;
        this.imageView2 = imageView2;
        this.noData = noData;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout parameters from it.
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_notification_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationListingBinding bind(@NonNull View rootView) {
        return new FragmentNotificationListingBinding((FrameLayout) rootView, rootView.findViewById(R.id.rv_view_notification), rootView.findViewById(R.id.image_view2), rootView.findViewById(R.id.no_data));
    }
}
