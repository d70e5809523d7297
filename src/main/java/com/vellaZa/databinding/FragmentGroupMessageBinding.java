/*
 * Collects the views of the fragment_group_message layout. Its LinearLayout root holds a framework
 * SearchView, two RecyclerViews, a RelativeLayout, a FrameLayout, an ImageView, two TextViews and
 * a NestedScrollView. inflate builds the tree and passes the root to bind, which finds the nine
 * children by id and hands them to the private constructor in a fixed order. Callers read them
 * from final fields.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_group_message, as the view binding build feature generates them. */
public final class FragmentGroupMessageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final RelativeLayout rlSelectedContacts;

    @NonNull
    public final RecyclerView rvSelectedAttendee;

    @NonNull
    public final FrameLayout frameCreateGroup;

    @NonNull
    public final TextView tvCreateGroup;

    @NonNull
    public final ImageView imgCreateGroup;

    @NonNull
    public final TextView textViewNoDATA;

    /**
     * An AndroidX NestedScrollView, which can take part in nested scrolling with children that
     * support it, such as RecyclerView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView rvViewGroupAttendee;

    /**
     * rvSelectedAttendee and rvViewGroupAttendee are both RecyclerViews, and tvCreateGroup and
     * textViewNoDATA are both TextViews. Each pair must keep the same order here and in bind,
     * since a swap compiles but binds the wrong view.
     */
    private FragmentGroupMessageBinding(@NonNull LinearLayout rootView, @NonNull SearchView edtSearch, @NonNull RelativeLayout rlSelectedContacts, @NonNull RecyclerView rvSelectedAttendee, @NonNull FrameLayout frameCreateGroup, @NonNull TextView tvCreateGroup, @NonNull ImageView imgCreateGroup, @NonNull TextView textViewNoDATA, @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvViewGroupAttendee) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rlSelectedContacts = rlSelectedContacts;
        this.rvSelectedAttendee = rvSelectedAttendee;
        this.frameCreateGroup = frameCreateGroup;
        this.tvCreateGroup = tvCreateGroup;
        this.imgCreateGroup = imgCreateGroup;
        this.textViewNoDATA = textViewNoDATA;
        this.scrollView = scrollView;
        this.rvViewGroupAttendee = rvViewGroupAttendee;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupMessageBinding bind(@NonNull View rootView) {
        // The id textViewNoDATA is looked up by that exact name. Each result is cast to its
        // constructor parameter type, so a view of another class under an id throws
        // ClassCastException.
        return new FragmentGroupMessageBinding((LinearLayout) rootView, rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.rl_selected_contacts), rootView.findViewById(R.id.rv_selected_attendee), rootView.findViewById(R.id.frame_create_group), rootView.findViewById(R.id.tv_create_group), rootView.findViewById(R.id.img_create_group), rootView.findViewById(R.id.textViewNoDATA), rootView.findViewById(R.id.scroll_view), rootView.findViewById(R.id.rv_view_group_attendee));
    }
}
