package com.vellaZa.Fragment.FundraisingModule;

import androidx.fragment.app.Fragment;

/** The fundraising home screen, which AppUiHelper only names; nothing opens it yet. */
public class Fundrising_Home_Fragment extends Fragment {
}
