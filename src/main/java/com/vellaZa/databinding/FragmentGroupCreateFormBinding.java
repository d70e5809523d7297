/*
 * Gathers the views of the fragment_group_create_form layout into final fields through the private
 * constructor. The LinearLayout root holds two EditTexts, a framework SearchView, a
 * CircleImageView, a RecyclerView, a Button and three TextViews. inflate builds the tree and
 * passes its root to bind, which finds the nine children by id.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.vellaZa.R;

/** The views of layout fragment_group_create_form, as the view binding build feature generates them. */
public final class FragmentGroupCreateFormBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtGroupdesc;

    @NonNull
    public final EditText edtGroupname;

    /**
     * This is android.widget.SearchView, not the AndroidX one, so its listener and query types
     * come from the framework class.
     */
    @NonNull
    public final SearchView edtSearch;

    /**
     * CircleImageView comes from the de.hdodenhof library and extends ImageView, so the usual
     * ImageView calls apply to it.
     */
    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final RecyclerView rvAttendeeListGroup;

    @NonNull
    public final Button saveGroupdetails;

    @NonNull
    public final TextView txtAttendeeHeading;

    @NonNull
    public final TextView txtNoDataFoud;

    @NonNull
    public final TextView txtProfileEdit;

    /**
     * edtGroupdesc comes before edtGroupname here and in bind, and both are EditTexts. Swapping
     * the two arguments would still compile and wire each field to the other box.
     */
    private FragmentGroupCreateFormBinding(@NonNull LinearLayout rootView, @NonNull EditText edtGroupdesc, @NonNull EditText edtGroupname, @NonNull SearchView edtSearch, @NonNull CircleImageView profileImage, @NonNull RecyclerView rvAttendeeListGroup, @NonNull Button saveGroupdetails, @NonNull TextView txtAttendeeHeading, @NonNull TextView txtNoDataFoud, @NonNull TextView txtProfileEdit) {
        this.rootView = rootView;
        this.edtGroupdesc = edtGroupdesc;
        this.edtGroupname = edtGroupname;
        this.edtSearch = edtSearch;
        this.profileImage = profileImage;
        this.rvAttendeeListGroup = rvAttendeeListGroup;
        this.saveGroupdetails = saveGroupdetails;
        this.txtAttendeeHeading = txtAttendeeHeading;
        this.txtNoDataFoud = txtNoDataFoud;
        this.txtProfileEdit = txtProfileEdit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupCreateFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupCreateFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. The root joins parent only when attachToParent is true, and that case
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_create_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupCreateFormBinding bind(@NonNull View rootView) {
        // Ids such as edt_groupname and profile_image also appear in other bindings. Each lookup
        // is confined to this root, so the same id in another layout does not interfere.
        return new FragmentGroupCreateFormBinding((LinearLayout) rootView, rootView.findViewById(R.id.edt_groupdesc), rootView.findViewById(R.id.edt_groupname), rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.profile_image), rootView.findViewById(R.id.rv_attendee_list_group), rootView.findViewById(R.id.save_groupdetails), rootView.findViewById(R.id.txt_attendee_heading), rootView.findViewById(R.id.txt_no_data_foud), rootView.findViewById(R.id.txt_profile_edit));
    }
}
