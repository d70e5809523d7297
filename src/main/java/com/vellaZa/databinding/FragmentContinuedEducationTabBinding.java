/*
 * Gathers the views of the fragment_continued_education_tab_ layout into one object: the
 * LinearLayout root, a TabLayout and a ViewPager. inflate builds the view tree and hands its root
 * to bind, which casts the root and looks up both children by id. getRoot returns that root so a
 * caller can use it as the fragment's view.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_continued_education_tab_, as the view binding build feature generates them. */
public final class FragmentContinuedEducationTabBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewpager;

    private FragmentContinuedEducationTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static FragmentContinuedEducationTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout parameters.
     * The root is then added by hand, so parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentContinuedEducationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_continued_education_tab_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContinuedEducationTabBinding bind(@NonNull View rootView) {
        return new FragmentContinuedEducationTabBinding((LinearLayout) rootView, rootView.findViewById(R.id.tab_layout), rootView.findViewById(R.id.viewpager));
    }
}
