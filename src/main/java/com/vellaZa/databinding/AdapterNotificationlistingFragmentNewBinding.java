/*
 * Gives typed access to the views of the adapter_notificationlisting_fragment_new layout, a
 * LinearLayout root with four TextViews, btnOpen among them. A caller gets an instance either from
 * inflate, which builds the tree and passes its root to bind, or by calling bind on a tree it
 * already has; bind resolves every field by id under that root.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaZa.R;

/** The views of layout adapter_notificationlisting_fragment_new, as the view binding build feature generates them. */
public final class AdapterNotificationlistingFragmentNewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView notiTitle;

    @NonNull
    public final TextView notiDesc;

    @NonNull
    public final TextView notiDate;

    @NonNull
    public final TextView btnOpen;

    private AdapterNotificationlistingFragmentNewBinding(@NonNull LinearLayout rootView, @NonNull TextView notiTitle, @NonNull TextView notiDesc, @NonNull TextView notiDate, @NonNull TextView btnOpen) {
        this.rootView = rootView;
        this.notiTitle = notiTitle;
        this.notiDesc = notiDesc;
        this.notiDate = notiDate;
        this.btnOpen = btnOpen;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNotificationlistingFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout parameters from, so the root's
        // own layout_ attributes from the XML are dropped, and a container that later adds the
        // root gives it default parameters instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNotificationlistingFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_notificationlisting_fragment_new, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNotificationlistingFragmentNewBinding bind(@NonNull View rootView) {
        return new AdapterNotificationlistingFragmentNewBinding((LinearLayout) rootView, rootView.findViewById(R.id.noti_title), rootView.findViewById(R.id.noti_desc), rootView.findViewById(R.id.noti_date), rootView.findViewById(R.id.btn_open));
    }
}
