/*
 * Handles taps on the location label in the fragment's attendee flow (an attendeeName argument)
 * with auto-allocation type "1". It lists locationList, which onCreateView fills with the
 * auto-allocate text and then "Type Custom Location". It writes the pick into allocationType,
 * location and the manual field's visibility.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class AutoAllocate1LocationClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    AutoAllocate1LocationClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.locationEdit.setError(null);

        // With an empty list only a ToastC wait message appears instead of the dialog.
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
        // Index 0 is the auto-allocate entry and is sent as allocationType "1" with no typed
        // location.
        if (position == 0) {
            owner.allocationType = "1";
            owner.locationTextView.setText(text);
            owner.manualLocationLayout.setVisibility(GONE);
        } else {
            owner.allocationType = "0";
            owner.locationTextView.setText(text);
            owner.locationEdit.setText("");
            owner.manualLocationLayout.setVisibility(VISIBLE);
            // This reads the field that was just cleared, so location is "". onRequestClick reads
            // locationEdit again for type "1" and flags it while it is empty.
            owner.location = owner.locationEdit.getText().toString();
        }
    }
}
