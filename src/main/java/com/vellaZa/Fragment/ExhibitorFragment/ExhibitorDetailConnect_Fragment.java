/*
 * Shows an exhibitor's attendees in a horizontal RecyclerView, with left and right arrow images
 * that page through it. The attendee list and the two strings are read back from the fragment
 * arguments in onCreateView, where the list is parsed from JSON and handed to
 * Adapter_ExhibitorDetailAttendeeList together with eventName and eventId. The scroll listener and
 * both arrow handlers share scrollPosition. The listener keeps it equal to the last visible item,
 * and the arrows use it to pick a target index. An empty list hides the top card and shows the
 * no-data text instead.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.Adapter_ExhibitorDetailAttendeeList;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailAttendeeList;
import com.vellaZa.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ExhibitorDetailConnect_Fragment extends Fragment {

    RecyclerView attendeeRecyclerView;
    ArrayList<ExhibitorDetailAttendeeList> attendeeList;
    String eventId,eventName;
    TextView noDataTextView;
    /**
     * Static, so it holds the manager of whichever instance created its view last; each
     * onCreateView replaces it.
     */
    static LinearLayoutManager linearLayoutManager;
    /**
     * Starts at 2 so the left arrow already has room to move before any scroll event has set it.
     */
    public int scrollPosition = 2;
    private int overallXScroll = 0;
    private int overallXScrol = 0;
    ImageView rightArrowImage,leftArrowImage;
    LinearLayout topCardLayout;

    /**
     * With an empty list and empty strings, the view built from these arguments shows only the
     * no-data text.
     */
    public ExhibitorDetailConnect_Fragment() {
        this(new ArrayList<ExhibitorDetailAttendeeList>(), "", "");
    }

    @SuppressLint("ValidFragment")
    public ExhibitorDetailConnect_Fragment(ArrayList<ExhibitorDetailAttendeeList> fragment_AttendeeList,String event_name,String exhi_id) {
        // The list travels in the arguments as JSON, so it is there again when the system
        // recreates the fragment through the constructor without arguments.
        Bundle arguments = new Bundle();
        arguments.putString("attendees", new Gson().toJson(fragment_AttendeeList));
        arguments.putString("event_name", event_name);
        arguments.putString("exhi_id", exhi_id);
        setArguments(arguments);
    }

    /**
     * Returns 0 for a null view or a layout manager that is not linear. Otherwise it returns the
     * last visible index, which the layout manager gives as -1 when nothing is laid out.
     */
    public static int getLastVisiblePosition(RecyclerView mRecyclerView) {
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
        return 0;
    }

    private void initView(View view) {
        topCardLayout = view.findViewById(R.id.top_card);
        attendeeRecyclerView = view.findViewById(R.id.rv_attendeeView);
        noDataTextView = view.findViewById(R.id.textViewNoDATA);
        rightArrowImage = view.findViewById(R.id.img_right);
        leftArrowImage = view.findViewById(R.id.img_left);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exhibitor_detail_connect_, container, false);
        initView(view);
        // The TypeToken keeps the element type, so Gson builds ExhibitorDetailAttendeeList objects
        // rather than generic maps.
        attendeeList = new Gson().fromJson(getArguments().getString("attendees"), new TypeToken<ArrayList<ExhibitorDetailAttendeeList>>() {
        }.getType());
        eventName = getArguments().getString("event_name");
        eventId = getArguments().getString("exhi_id");
        linearLayoutManager = new LinearLayoutManager(getActivity(),  LinearLayoutManager.HORIZONTAL, false);
        attendeeRecyclerView.setLayoutManager(linearLayoutManager);
        AppUiHelper.setDefaultItemAnimator(attendeeRecyclerView);
        leftArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with scrollPosition 5 it scrolls to item 3 and stores 4. With 2 it
                // scrolls to item 0 and stores 1, which is then reset to 2. At 1 or below the
                // click does nothing.
                if (scrollPosition > 1){
                    attendeeRecyclerView.scrollToPosition(scrollPosition-2);
                    scrollPosition=scrollPosition-1;
                    if(scrollPosition == 1 || scrollPosition == 0){
                        scrollPosition = 2;
                    }
                }
            }
        });
        attendeeRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event overwrites the arrows' working index with the last visible
                // item position.
                scrollPosition = getLastVisiblePosition(attendeeRecyclerView);
            }
        });
        rightArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to one past the last visible item, which brings the next attendee into
                // view. Nothing happens while the index is 0 or -1.
                if (scrollPosition >0) {
                    attendeeRecyclerView.scrollToPosition(scrollPosition+1);
                }
            }
        });
        // The adapter is only attached when there is at least one attendee, so an empty list
        // leaves the RecyclerView without one.
        if (attendeeList.size() != 0) {
            topCardLayout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
            Adapter_ExhibitorDetailAttendeeList exhibitorDetailAttendeeList = new Adapter_ExhibitorDetailAttendeeList(attendeeList, getActivity(), eventName  , eventId);
            attendeeRecyclerView.setAdapter(exhibitorDetailAttendeeList);
        } else {
            noDataTextView.setVisibility(View.VISIBLE);
            topCardLayout.setVisibility(View.GONE);
        }

        return view;
    }

}
