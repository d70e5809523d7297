package com.vellaZa.Fragment.ExhibitorFragment;

import androidx.fragment.app.Fragment;

import com.vellaZa.Bean.AdvertiesmentTopView;

import java.util.ArrayList;

/** The exhibitor list's advertisements above its content, which the activity feed fills. */
public class ExhibitorList_Fragment_New extends Fragment {
    public static ArrayList<AdvertiesmentTopView> topAdverViewArrayList = new ArrayList<>();
}
