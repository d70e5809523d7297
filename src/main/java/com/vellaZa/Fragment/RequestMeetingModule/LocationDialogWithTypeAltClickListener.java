/*
 * Replacement tap handler that the fragment installs on the location label after an index other
 * than 0 is picked from the automatically opened location list. It reopens the same locationList
 * and records the index in selectedIndex. It shows the manual field only for index 0, the custom
 * entry when typing is allowed. It does not change allocationType or location; onRequestClick
 * reads the label and field at submit time.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class LocationDialogWithTypeAltClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    LocationDialogWithTypeAltClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The list can only be empty here if it was cleared, so the message asks for a date and
        // time first.
        if (owner.locationList.size() != 0) {
            new MaterialDialog.Builder(owner.getActivity())
                    .title(R.string.select_locationEnter)
                    .items(owner.locationList)
                    .itemsCallback((dialog, itemView, position, text) -> onItemSelected(dialog, itemView, position, text))
                    .show();
        } else {
            ToastC.show(owner.getActivity(), "Please Select Date and Time First");
        }
    }

    private void onItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The index is stored before anything else so the fragment sees the latest pick.
        owner.selectedIndex = position;
        if (position == 0) {
            owner.manualLocationLayout.setVisibility(VISIBLE);
        } else {
            owner.manualLocationLayout.setVisibility(GONE);
        }
        owner.locationTextView.setError(null);
        owner.locationEdit.setError(null);
        // The label shows the list entry rather than the callback text; onRequestClick later reads
        // this label as the chosen location.
        owner.locationTextView.setText(owner.locationList.get(position));
    }
}
