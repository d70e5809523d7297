/*
 * Offers four buttons that each open one screen of the event's social content. Each handler calls
 * open, which pushes the current screen number on GlobalData.Fragment_Stack, sets
 * GlobalData.CURRENT_FRAG to the target and has MainActivity load it with no arguments.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;

/** The Social tab of the activity feed: the event's Facebook, Instagram and Twitter feeds and its photos. */
public class ActivitySocialFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_social, container, false);
        // Listener indices 0 to 3 follow the button order Facebook, Instagram, Twitter, photos,
        // the same order as the handlers below.
        view.findViewById(R.id.btn_facebook).setOnClickListener(new ActivitySocialClickListener(this, 0));
        view.findViewById(R.id.btn_instagram).setOnClickListener(new ActivitySocialClickListener(this, 1));
        view.findViewById(R.id.btn_twitter).setOnClickListener(new ActivitySocialClickListener(this, 2));
        view.findViewById(R.id.btn_photos).setOnClickListener(new ActivitySocialClickListener(this, 3));
        return view;
    }

    private void open(int screen) {
        // The push must come before CURRENT_FRAG changes, or the stack would hold the target
        // instead of this screen.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = screen;
        ((MainActivity) requireActivity()).loadFragment();
    }

    /** The Facebook feed (184). */
    public static void onFirstViewClick(ActivitySocialFragment fragment, View view) {
        fragment.open(184);
    }

    /** The Instagram feed (185). */
    public static void onSecondViewClick(ActivitySocialFragment fragment, View view) {
        fragment.open(185);
    }

    /** The Twitter feed (186). */
    public static void onThirdViewClick(ActivitySocialFragment fragment, View view) {
        fragment.open(186);
    }

    /** The event's photos (181). */
    public static void onFourthViewClick(ActivitySocialFragment fragment, View view) {
        fragment.open(181);
    }
}
