package com.vellaZa.Fragment.ExhibitorFragment;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.vellaZa.Bean.ExhibitorListClass.ExhibitorLead_MyLeadData_Offline;

import org.json.JSONObject;

/** An exhibitor's leads: a tapped lead's person shows in a dialog. */
public class Exhibitor_MyLead_Fragment extends Fragment {

    /** Shows the lead's name, e-mail, title and company. */
    public void openUserDailog(JSONObject data, ExhibitorLead_MyLeadData_Offline lead) {
        new AlertDialog.Builder(getActivity())
                .setTitle(lead.getFirstname() + " " + lead.getLastname())
                .setMessage(lead.getEmail() + "\n" + lead.getTitle() + "\n" + lead.getCompanyName())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
