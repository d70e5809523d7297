/*
 * Replacement tap handler that the fragment installs on the location label after a pick from the
 * list opened automatically when typing a location is off. Each tap hides the manual field and
 * reopens locationList. A pick stores its index, clears the errors on the label and the field, and
 * shows the entry on the label. Nothing here ever shows the manual field, matching a list that has
 * no custom entry.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

class LocationDialogWithoutTypeClickListener implements View.OnClickListener {
    private final RequestMettingFragment owner;

    LocationDialogWithoutTypeClickListener(RequestMettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The field is hidden before the empty check, so it is hidden even when no dialog opens.
        owner.manualLocationLayout.setVisibility(GONE);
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
        // Only the index and the label change; the label text becomes the location in
        // onRequestClick.
        owner.selectedIndex = position;
        owner.locationTextView.setError(null);
        owner.locationEdit.setError(null);
        owner.locationTextView.setText(owner.locationList.get(position));
    }
}
