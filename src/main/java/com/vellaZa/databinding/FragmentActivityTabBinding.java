/*
 * Gives typed access to the fragment_activity_tab layout: a RelativeLayout root with a data
 * RelativeLayout, a LinearLayout, a material TabLayout, a ViewPager, a second RelativeLayout named
 * for forced login, and a ProgressBar. bind finds each child by id under the root, and the inflate
 * overloads inflate the layout and then call bind.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.vellaZa.R;

/** The views of layout fragment_activity_tab, as the view binding build feature generates them. */
public final class FragmentActivityTabBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same RelativeLayout object as rootView; bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout MainLayout;

    @NonNull
    public final RelativeLayout relativeLayoutData;

    @NonNull
    public final LinearLayout linearContent;

    /**
     * Nothing here links this TabLayout to activityViewPager; any linking, such as with
     * TabLayout.setupWithViewPager, must be done by the caller.
     */
    @NonNull
    public final TabLayout activitytabFragment;

    @NonNull
    public final ViewPager activityViewPager;

    @NonNull
    public final RelativeLayout relativeLayoutForceLogin;

    @NonNull
    public final ProgressBar progressbarview;

    private FragmentActivityTabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout MainLayout, @NonNull RelativeLayout relativeLayoutData, @NonNull LinearLayout linearContent, @NonNull TabLayout activitytabFragment, @NonNull ViewPager activityViewPager, @NonNull RelativeLayout relativeLayoutForceLogin, @NonNull ProgressBar progressbarview) {
        this.rootView = rootView;
        this.MainLayout = MainLayout;
        this.relativeLayoutData = relativeLayoutData;
        this.linearContent = linearContent;
        this.activitytabFragment = activitytabFragment;
        this.activityViewPager = activityViewPager;
        this.relativeLayoutForceLogin = relativeLayoutForceLogin;
        this.progressbarview = progressbarview;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout parameters from parent while
        // keeping it detached until the addView below.
        View root = inflater.inflate(R.layout.fragment_activity_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityTabBinding bind(@NonNull View rootView) {
        // The ids mix cases, as in relativeLayout_Data and relativeLayout_forceLogin; each must
        // match the layout's android:id exactly, or the R field does not exist and this line fails
        // to compile.
        return new FragmentActivityTabBinding((RelativeLayout) rootView, (RelativeLayout) rootView, rootView.findViewById(R.id.relativeLayout_Data), rootView.findViewById(R.id.linear_content), rootView.findViewById(R.id.activitytab_fragment), rootView.findViewById(R.id.activity_view_pager), rootView.findViewById(R.id.relativeLayout_forceLogin), rootView.findViewById(R.id.progressbarview));
    }
}
