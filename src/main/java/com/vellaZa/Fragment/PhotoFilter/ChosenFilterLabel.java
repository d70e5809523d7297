/*
 * Writes the chosen filter's name into the photo filter's label, only while the fragment is
 * attached, because getString needs its context.
 */
package com.vellaZa.Fragment.PhotoFilter;

/** Shows which filter the photo filter has chosen. */
public final class ChosenFilterLabel {

    private ChosenFilterLabel() {
    }

    public static void runForFragment(PhotoFilter_Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.filterText.setText(fragment.getString(com.vellaZa.R.string.social_chosen_filter, fragment.filterName(fragment.selectedFilter)));
        }
    }
}
