/*
 * Gives typed access to the fragment_continued_education layout: a RelativeLayout root holding
 * force-login and data RelativeLayouts, LinearLayouts and TextViews for points and GenerateCME, a
 * search RelativeLayout with a framework SearchView, a RecyclerView and a TextView textViewNoDATA.
 * inflate builds the tree and passes the root to bind, which finds the twelve children by id and
 * passes them, with the root twice, to the private constructor in parameter order.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_continued_education, as the view binding build feature generates them. */
public final class FragmentContinuedEducationBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to rootView's own object; bind casts the root once for each of the two fields.
     */
    @NonNull
    public final RelativeLayout MainLayout;

    @NonNull
    public final RelativeLayout relativeLayoutForceLogin;

    @NonNull
    public final RelativeLayout relativeLayoutData;

    @NonNull
    public final LinearLayout linearContent;

    @NonNull
    public final LinearLayout linearMyPoint;

    @NonNull
    public final TextView txtMyPoints;

    @NonNull
    public final TextView txtPoints;

    @NonNull
    public final LinearLayout linearGenerateCME;

    @NonNull
    public final TextView txtGenerateCME;

    @NonNull
    public final RelativeLayout relativeSearch;

    /**
     * android.widget.SearchView from the framework, not the AppCompat one, so code using this
     * field needs the framework listener types such as SearchView.OnQueryTextListener.
     */
    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final RecyclerView rvContinuedEducation;

    /**
     * Only a TextView handle; whether it or rvContinuedEducation is shown is decided by the code
     * that uses this binding.
     */
    @NonNull
    public final TextView textViewNoDATA;

    /**
     * Three RelativeLayouts follow the root and several TextViews sit side by side, so bind must
     * keep this exact order; a swap between same-typed views compiles but wires them wrongly.
     */
    private FragmentContinuedEducationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout MainLayout, @NonNull RelativeLayout relativeLayoutForceLogin, @NonNull RelativeLayout relativeLayoutData, @NonNull LinearLayout linearContent, @NonNull LinearLayout linearMyPoint, @NonNull TextView txtMyPoints, @NonNull TextView txtPoints, @NonNull LinearLayout linearGenerateCME, @NonNull TextView txtGenerateCME, @NonNull RelativeLayout relativeSearch, @NonNull SearchView edtSearch, @NonNull RecyclerView rvContinuedEducation, @NonNull TextView textViewNoDATA) {
        this.rootView = rootView;
        this.MainLayout = MainLayout;
        this.relativeLayoutForceLogin = relativeLayoutForceLogin;
        this.relativeLayoutData = relativeLayoutData;
        this.linearContent = linearContent;
        this.linearMyPoint = linearMyPoint;
        this.txtMyPoints = txtMyPoints;
        this.txtPoints = txtPoints;
        this.linearGenerateCME = linearGenerateCME;
        this.txtGenerateCME = txtGenerateCME;
        this.relativeSearch = relativeSearch;
        this.edtSearch = edtSearch;
        this.rvContinuedEducation = rvContinuedEducation;
        this.textViewNoDATA = textViewNoDATA;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContinuedEducationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContinuedEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below so that the inflater returns the inflated root,
        // not parent, for bind.
        View root = inflater.inflate(R.layout.fragment_continued_education, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContinuedEducationBinding bind(@NonNull View rootView) {
        return new FragmentContinuedEducationBinding((RelativeLayout) rootView, (RelativeLayout) rootView, rootView.findViewById(R.id.relative_layout_force_login), rootView.findViewById(R.id.relative_layout_data), rootView.findViewById(R.id.linear_content), rootView.findViewById(R.id.linear_my_point), rootView.findViewById(R.id.txt_my_points), rootView.findViewById(R.id.txt_points), rootView.findViewById(R.id.linearGenerateCME), rootView.findViewById(R.id.txtGenerateCME), rootView.findViewById(R.id.relative_search), rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.rv_continued_education), rootView.findViewById(R.id.textViewNoDATA));
    }
}
