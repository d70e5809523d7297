package com.vellaZa.Fragment.AgendaModule;

import androidx.fragment.app.Fragment;

/** The time tab of UserWiseAgendaPager; its caller hands it nothing to show. */
public class UserWise_Agenda_TimeTab extends Fragment {
}
