/*
 * Handles taps on the location label in the attendee flow with auto-allocation type "7". The
 * fragment's location reply builds locationList as "Type Custom Location" followed by the server's
 * locations. Index 0 is therefore the custom entry and index 1 the first server location. The pick
 * is written to allocationType, location, customLocationFlag and the manual field's visibility.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class AutoAllocate7LocationClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    AutoAllocate7LocationClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.locationEdit.setError(null);

        // The list stays empty until a time is picked and the auto-allocate location reply fills
        // it.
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
        // Index 1 selects allocation code "7" and shows its text, but location is not assigned
        // here. It keeps the "" set on the time pick unless an earlier pick changed it, and
        // customLocationFlag is left as is.
        if (position == 1) {
            owner.allocationType = "7";
            owner.locationTextView.setText(text);
            owner.manualLocationLayout.setVisibility(GONE);
        } else if (position == 0) {
            owner.customLocationFlag = true;
            owner.allocationType = "0";
            owner.locationTextView.setText(text);
            owner.locationEdit.setText("");
            owner.manualLocationLayout.setVisibility(VISIBLE);
            owner.location = owner.locationEdit.getText().toString();
        } else {
            // Index 2 onward is a listed location with allocationType "0". The flag is cleared so
            // onRequestClick keeps this value.
            owner.customLocationFlag = false;
            owner.allocationType = "0";
            owner.locationTextView.setText(owner.locationList.get(position));
            owner.location = owner.locationList.get(position);
            owner.manualLocationLayout.setVisibility(GONE);
        }
    }
}
