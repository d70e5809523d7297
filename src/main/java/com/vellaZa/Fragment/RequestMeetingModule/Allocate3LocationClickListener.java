/*
 * Handles taps on the location label for auto-allocation type "3" in the fragment's general flow.
 * It lists locationList, which the fragment's location reply builds as the auto-allocate text,
 * then "Type Custom Location", then the server's locations. It maps the pick onto allocationType,
 * location, customLocationFlag and the manual field's visibility. The flag later tells
 * onRequestClick whether to take the location from locationEdit instead of the stored value.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class Allocate3LocationClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    Allocate3LocationClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.locationEdit.setError(null);
        // Hidden on each tap unless a custom location is in use; a listed pick below hides it itself.
        if (!owner.customLocationFlag) {
            owner.manualLocationLayout.setVisibility(GONE);
        }

        // The list stays empty until the location reply for the picked time arrives.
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
        // Index 0 is auto allocation with code "3"; customLocationFlag keeps whatever value it
        // had.
        if (position == 0) {
            owner.allocationType = "3";
            owner.locationTextView.setText(text);
            owner.manualLocationLayout.setVisibility(GONE);
        } else if (position == 1) {
            owner.customLocationFlag = true;
            owner.allocationType = "0";
            owner.locationTextView.setText(text);
            owner.locationEdit.setText("");
            owner.manualLocationLayout.setVisibility(VISIBLE);
            owner.location = owner.locationEdit.getText().toString();
        } else {
            // Index 2 onward are server locations. Clearing the flag stops onRequestClick from
            // replacing location with the edit text. Example: with list [auto, custom, "Hall A"],
            // index 2 gives location "Hall A" and allocationType "0".
            owner.customLocationFlag = false;
            owner.allocationType = "0";
            owner.manualLocationLayout.setVisibility(GONE);
            owner.locationTextView.setText(owner.locationList.get(position));
            owner.location = owner.locationList.get(position);
        }
    }
}
