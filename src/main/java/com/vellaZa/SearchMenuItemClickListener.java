/*
 * Turns the toolbar into an agenda search box when the menu item is tapped. It shows the
 * activity's SearchView, hides other toolbar content, tints the framework magnifier icon, and, if
 * the close button is found, focuses the field, opens the keyboard and installs close and query
 * listeners. Text flows to GlobalData.searchAgenda on every change and submit, while the agenda
 * tabs and GlobalData.isSearchAndFilter follow whether the query is empty. Closing with text posts
 * a sticky clear-filter event and resets the adapter filter before hiding the box.
 */
package com.vellaZa;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vellaZa.Util.EventBusClearFilter;
import com.vellaZa.Util.GlobalData;

import org.greenrobot.eventbus.EventBus;

// Menuitem click listner для поиска агенды
class SearchMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private final MainActivity mainActivity;

    public SearchMenuItemClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onMenuItemClick(@NonNull final MenuItem menuItem) {
        mainActivity.searchView.setVisibility(View.VISIBLE);
        mainActivity.hideSearchViewUnderline(mainActivity.searchView);
        mainActivity.searchView.setQueryHint(mainActivity.labels.get49Search());
        MainActivity.setToolbarContentVisible(mainActivity, false);
        // The SearchView's inner close and magnifier views are looked up at runtime by their
        // framework id names; getIdentifier returns 0 when a name is unknown.
        final int closeButtonId = mainActivity.getResources().getIdentifier("android:id/search_close_btn", null, null);
        final ImageView closeButton = mainActivity.searchView.findViewById(closeButtonId);
        final int magIconId = mainActivity.getResources().getIdentifier("android:id/search_mag_icon", null, null);
        final ImageView magIcon = mainActivity.searchView.findViewById(magIconId);
        magIcon.setColorFilter(ContextCompat.getColor(mainActivity, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        // Focus, keyboard and listener setup all depend on the close button being found; without
        // it the box is shown but gets no query listener here.
        if (closeButton != null) {
            closeButton.setEnabled(true);
            mainActivity.searchView.setFocusable(true);
            mainActivity.searchView.requestFocusFromTouch();
            final InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            if (mainActivity.searchView.getQuery().length() == 0) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
            closeButton.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.close_white));
            closeButton.setColorFilter(ContextCompat.getColor(mainActivity, R.color.black), PorterDuff.Mode.SRC_IN);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // An empty query just hides the box and restores the toolbar; with text,
                    // filters are cleared first, the query is emptied, then the box hides.
                    if (mainActivity.searchView.getQuery().length() == 0) {
                        MainActivity.setToolbarContentVisible(mainActivity, true);
                        mainActivity.searchView.setVisibility(View.GONE);
                    } else {
                        // A sticky post keeps the last clear event available to subscribers that
                        // register later.
                        EventBus.getDefault().postSticky(new EventBusClearFilter("done"));
                        if (MainActivity.getFilterableAdapter(mainActivity) != null)
                            MainActivity.getFilterableAdapter(mainActivity).clearFilter();
                        // With submit set to false, clearing the text does not trigger
                        // onQueryTextSubmit.
                        mainActivity.searchView.setQuery("", false);
                        mainActivity.searchView.setVisibility(View.GONE);
                        MainActivity.setToolbarContentVisible(mainActivity, true);
                    }
                }
            });
            mainActivity.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(final String query) {
                    GlobalData.searchAgenda(query, mainActivity.getApplicationContext());
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Empty text shows the tabs and clears isSearchAndFilter, while any text hides
                    // them and sets it; e.g. typing "a" then deleting it sets the flag true then
                    // false. The search still runs with "".
                    final int textLength = newText.length();
                    if (textLength == 0) {
                        closeButton.setVisibility(View.VISIBLE);
                        GlobalData.showAgendaTabs(mainActivity.getApplicationContext());
                        GlobalData.isSearchAndFilter = false;
                    } else {
                        GlobalData.hideAgendaTabs(mainActivity.getApplicationContext());
                        GlobalData.isSearchAndFilter = true;
                    }
                    GlobalData.searchAgenda(newText, mainActivity.getApplicationContext());
                    return false;
                }
            });
        }
        // Returns false, so the item click is not reported as consumed.
        return false;
    }
}
