/*
 * Inflates or wraps the fragment_polls_new2 layout, whose root is a CoordinatorLayout. It collects
 * a RelativeLayout, a FloatingActionButton, a TabLayout, a ViewPager and one nested binding. Both
 * inflate overloads lead to bind. bind finds each child by id, builds the nested
 * LayoutAddPollBinding from the view with id lay_poll, and passes everything to the private
 * constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.vellaZa.R;

/** The views of layout fragment_polls_new2, as the view binding build feature generates them. */
public final class FragmentPollsNew2Binding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout addQuesLay;

    @NonNull
    public final FloatingActionButton fabAdd;

    /**
     * A binding object rather than a view: the children under lay_poll are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final LayoutAddPollBinding layPoll;

    @NonNull
    public final TabLayout layTabs;

    @NonNull
    public final ViewPager viewPager;

    private FragmentPollsNew2Binding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout addQuesLay, @NonNull FloatingActionButton fabAdd, @NonNull LayoutAddPollBinding layPoll, @NonNull TabLayout layTabs, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.addQuesLay = addQuesLay;
        this.fabAdd = fabAdd;
        this.layPoll = layPoll;
        this.layTabs = layTabs;
        this.viewPager = viewPager;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPollsNew2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPollsNew2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, which bind casts to
        // CoordinatorLayout; attaching happens below only on request.
        View root = inflater.inflate(R.layout.fragment_polls_new2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPollsNew2Binding bind(@NonNull View rootView) {
        // LayoutAddPollBinding.bind runs on the lay_poll view before the constructor, so the
        // nested binding already exists when the constructor stores it.
        return new FragmentPollsNew2Binding((CoordinatorLayout) rootView, rootView.findViewById(R.id.add_ques_lay), rootView.findViewById(R.id.fab_add), LayoutAddPollBinding.bind(rootView.findViewById(R.id.lay_poll)), rootView.findViewById(R.id.lay_tabs), rootView.findViewById(R.id.view_pager));
    }
}
