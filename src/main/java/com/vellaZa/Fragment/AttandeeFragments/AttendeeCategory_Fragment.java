/*
 * Shows the event's attendee categories as a vertical list. When its view is ready it closes the
 * main activity's drawer, reads the categories from the session and hands them to
 * AttendeeMainCategoryAdapter, which handles the taps. No request is made, so the list is whatever
 * the session holds at that moment.
 */
package com.vellaZa.Fragment.AttandeeFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Attendee.AttendeeMainCategoryAdapter;
import com.vellaZa.Bean.Attendee.AttendeeCategoryList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import java.util.List;

/**
 * The attendee categories (CURRENT_FRAG 97), as the login answer lists them; a tap opens the
 * directory of that category (AttendeeMainCategoryAdapter).
 */
public class AttendeeCategory_Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendee_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(false);
        List<AttendeeCategoryList.AttendeeCategory> categories = new SessionManager(requireContext()).getAttendeeCategories();
        RecyclerView list = view.findViewById(R.id.rv_category);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new AttendeeMainCategoryAdapter(categories, requireActivity()));
        // The no-data text shows only when the session holds no categories. The list still gets
        // its adapter, empty or not, so the RecyclerView is set up in both cases.
        view.findViewById(R.id.txt_no_data).setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
