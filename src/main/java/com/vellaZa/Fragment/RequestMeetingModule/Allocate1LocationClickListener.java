/*
 * Handles taps on the location label when RequestMettingFragment has neither an attendee nor an
 * exhibitor name and the session's auto-allocation type is "1". It lists locationList, which
 * onCreateView fills with the auto-allocate text followed by "Type Custom Location". It then
 * writes the pick into the fragment's allocationType, location and manual-field visibility.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class Allocate1LocationClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    Allocate1LocationClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.locationEdit.setError(null);

        // With an empty list no dialog opens and only a ToastC wait message appears.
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
            // The field was cleared just above, so location becomes "". For type "1",
            // onRequestClick reads locationEdit again and refuses an empty value while
            // allocationType is "0".
            owner.location = owner.locationEdit.getText().toString();
        }

    }
}
