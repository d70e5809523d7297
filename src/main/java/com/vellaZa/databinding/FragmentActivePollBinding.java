/*
 * Gives typed access to the fragment_active_poll layout: a LinearLayout root, a nested binding for
 * the poll buttons, a TextView noActivePollLay and a ScrollableViewPager. bind finds the children
 * by id under the root and, for lay_buttons, passes the found view on to
 * LayoutPollButtonsBinding.bind, so that binding resolves its own children in turn.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.Fragment.QandAModule.ScrollableViewPager;
import com.vellaZa.R;

/** The views of layout fragment_active_poll, as the view binding build feature generates them. */
public final class FragmentActivePollBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding object rather than a view; its views are reached through its own fields.
     */
    @NonNull
    public final LayoutPollButtonsBinding layButtons;

    @NonNull
    public final TextView noActivePollLay;

    @NonNull
    public final ScrollableViewPager viewPager;

    private FragmentActivePollBinding(@NonNull LinearLayout rootView, @NonNull LayoutPollButtonsBinding layButtons, @NonNull TextView noActivePollLay, @NonNull ScrollableViewPager viewPager) {
        this.rootView = rootView;
        this.layButtons = layButtons;
        this.noActivePollLay = noActivePollLay;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivePollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivePollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_active_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivePollBinding bind(@NonNull View rootView) {
        // LayoutPollButtonsBinding.bind runs while the arguments are evaluated, before the
        // constructor, so the nested binding is complete when this one is built.
        return new FragmentActivePollBinding((LinearLayout) rootView, LayoutPollButtonsBinding.bind(rootView.findViewById(R.id.lay_buttons)), rootView.findViewById(R.id.no_active_poll_lay), rootView.findViewById(R.id.view_pager));
    }
}
