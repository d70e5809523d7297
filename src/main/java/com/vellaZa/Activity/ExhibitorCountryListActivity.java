/*
 * Lets the user pick exhibitor countries from a list passed in the intent and returns the picks to
 * the caller. The countries arrive as a serializable list under "countries", and an unsorted copy
 * of it is kept. The working list is sorted by name, indexed by first letter for fast scrolling
 * and shown through CountryCardAdapter. The search view filters the adapter as text is typed or
 * submitted. Pressing done reads the adapter's selected items and returns their ids and names,
 * plus the unsorted full list, with RESULT_OK.
 */
package com.vellaZa.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;
import com.vellaZa.Adapter.CountryCardAdapter;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCountry;
import com.vellaZa.Util.FastScrollRecyclerViewItemDecoration;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ExhibitorCountryListActivity extends AppCompatActivity {

    public ArrayList<ExhibitorCountry> countries;

    /**
     * Filled before sorting, so it keeps the order the list arrived in; done returns it as myData.
     */
    public final ArrayList<ExhibitorCountry> allCountries = new ArrayList<ExhibitorCountry>();
    public final ArrayList<String> selectedNames = new ArrayList<String>();
    public final ArrayList<String> selectedIds = new ArrayList<String>();
    public CountryCardAdapter adapter;
    public RecyclerView countryList;
    public SearchView searchView;
    public SessionManager session;
    public Button doneButton;
    public DefaultLanguage.DefaultLang language;

    /**
     * Maps each upper-cased first letter to the position of its first item, and the LinkedHashMap
     * keeps the letters in list order. For the sorted names Albania, Algeria and Brazil this gives
     * A→0 and B→2, because later items whose letter is already present are skipped. An empty name
     * makes substring throw.
     */
    private HashMap<String, Integer> calculateIndexesForName(ArrayList<ExhibitorCountry> items) {
        HashMap<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < items.size(); i++) {

            String name = items.get(i).getCountry_name();
            String index = name.substring(0, 1);
            index = index.toUpperCase();

            if (!mapIndex.containsKey(index)) {
                mapIndex.put(index, i);
            }
        }
        return mapIndex;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_country_list);
        doneButton = findViewById(R.id.btnDone);
        countryList = findViewById(R.id.rclCountry);
        searchView = findViewById(R.id.edt_search);
        // Looks up the platform's search_plate view by resource name to clear its background; if
        // it is not found the lookup gives null and the styling is skipped.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(id);
        if (searchPlate != null)
            searchPlate.setBackgroundColor(Color.TRANSPARENT);

        new SQLiteDatabaseHandler(this);
        session = new SessionManager(this);
        language = session.getMultiLangString();

        // Both reads call getExtras() directly, so the launching intent must carry extras; a
        // missing countries list falls back to an empty one.
        countries = (ArrayList<ExhibitorCountry>) getIntent().getExtras().getSerializable("countries");
        ArrayList<String> tag = (ArrayList<String>) getIntent().getExtras().getSerializable("selected");

        if (countries == null)
            countries = new ArrayList<>();
        allCountries.addAll(countries);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        countryList.setLayoutManager(layoutManager);

        doneButton.setText(language.get_3done_Exhibitor_Category_List());
        searchView.setQueryHint(language.get_3keyword_search_Exhibitor_Category_List());

        // A fundraising status of "0" uses the top colours and any other value uses the
        // fundraising colours; both cases give the done button a rounded rectangle with radius 13.
        if (session.getFundrising_status().equalsIgnoreCase("0")) {
            GradientDrawable shape = androidx.renderscript.DrawableHelpers.roundedShape(GradientDrawable.RECTANGLE, 13.0F);
            AppUiHelper.applyTopBackColor(session, shape);
            doneButton.setBackgroundDrawable(shape);
            AppUiHelper.applyTopTextColorToButton(session, doneButton);
        } else {
            GradientDrawable shape = androidx.renderscript.DrawableHelpers.roundedShape(GradientDrawable.RECTANGLE, 13.0F);
            AppUiHelper.applyFunTopBackColor(session, shape);
            doneButton.setBackgroundDrawable(shape);
            AppUiHelper.applyFunTopTextColorToButton(session, doneButton);
        }

        if (countries != null) {
            // Sorting must come before the index map, because the map records positions in the
            // sorted list.
            Collections.sort(countries, new SortComparator());
            HashMap<String, Integer> mapIndex = calculateIndexesForName(countries);
            adapter = new CountryCardAdapter(countries, mapIndex);
            countryList.setAdapter(adapter);

            FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(this);
            countryList.addItemDecoration(decoration);
            AppUiHelper.setDefaultItemAnimator(countryList);

        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that repeated presses do not accumulate entries.
                selectedNames.clear();
                selectedIds.clear();
                session.keyboradHidden(searchView);
                // The adapter tracks which countries are checked; ids and names are appended in
                // step, so index i in both lists refers to the same country.
                ArrayList<ExhibitorCountry> countries = adapter.getSelectedList();
                for (int i = 0; i < countries.size(); i++) {
                    selectedNames.add(countries.get(i).getCountry_name());
                    selectedIds.add(countries.get(i).getId());
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selected", selectedIds);
                returnIntent.putExtra("myData", allCountries);
                returnIntent.putExtra("selectedName", selectedNames);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GlobalData.hideSoftKeyboard(ExhibitorCountryListActivity.this);
                // Submitting runs the same filter whether or not the trimmed text is empty;
                // returning false leaves the SearchView's default submit handling in place.
                if (query.trim().length() > 0) {
                    adapter.getFilter().filter(query);
                } else if (query.trim().length() == 0) {

                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Whitespace-only text is passed to the filter as "" rather than as typed.
                if (newText.trim().length() > 0) {
                    adapter.getFilter().filter(newText);
                } else if (newText.trim().length() == 0) {
                    adapter.getFilter().filter("");
                }
                // This check is untrimmed, so the keyboard hides only when the box is fully
                // cleared, not when it holds only spaces.
                if (newText.length() == 0) {
                    GlobalData.hideSoftKeyboard(ExhibitorCountryListActivity.this);
                }
                return false;
            }
        });
    }

    /**
     * Orders countries by name with String.compareTo, which is case-sensitive, so uppercase
     * letters sort before lowercase. An object that is not an ExhibitorCountry compares as an
     * empty name and sorts first.
     */
    public class SortComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            String lhsName = "";
            String rhsName = "";

            if (o1 instanceof ExhibitorCountry)
                lhsName = ((ExhibitorCountry) o1).getCountry_name();
            if (o2 instanceof ExhibitorCountry)
                rhsName = ((ExhibitorCountry) o2).getCountry_name();

            return lhsName.compareTo(rhsName);
        }
    }
}
