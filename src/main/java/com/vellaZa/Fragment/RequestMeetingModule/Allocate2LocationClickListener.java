/*
 * Handles taps on the location label for auto-allocation type "2" when the fragment has neither an
 * attendee nor an exhibitor name. It lists locationList, which the fragment's location reply
 * builds as the auto-allocate text followed by the server's locations. It records the pick in the
 * fragment's allocationType and location.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class Allocate2LocationClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    Allocate2LocationClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.locationEdit.setError(null);

        // The list stays empty until a time is picked and its location reply arrives, so before
        // that only a wait message appears.
        if (owner.locationList.size() > 0) {
            new MaterialDialog.Builder(owner.getActivity())
                    .title(R.string.select_locationEnter)
                    .items(owner.locationList)
                    .itemsCallback((dialog, itemView, position, text) -> onItemSelected(dialog, itemView, position, text))
                    .show();

        } else {
            ToastC.show(owner.getActivity(), "Please Wait...");
        }
    }

    private void onItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Index 0 is the auto-allocate entry. It sets allocationType "2" and leaves location at
        // the "" set when the time was picked.
        if (position == 0) {
            owner.allocationType = "2";
            owner.locationTextView.setText(text);
            owner.manualLocationLayout.setVisibility(GONE);
        } else {
            // Any other index is a server location, stored as the location with allocationType
            // "0".
            owner.allocationType = "0";
            owner.locationTextView.setText(owner.locationList.get(position));
            owner.location = owner.locationList.get(position);

        }

    }
}
