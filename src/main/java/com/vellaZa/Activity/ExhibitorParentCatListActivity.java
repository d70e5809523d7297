/*
 * Lets the user tick categories, grouped by section, for the exhibitor list. onCreate reads the
 * sections and the preselected codes from the intent, sets each category's flag, and hands the
 * same sections list to the adapter. Search text goes to the adapter's filter. Done reads the
 * flags back from those same category objects and returns the ticked ones with the sections.
 */
package com.vellaZa.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellaZa.Adapter.ExhibitorListWithSection.AdapterGroupSectionParentCategoryListing;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;
import com.vellaZa.Bean.SectionHeaderParentGroup;
import com.vellaZa.databinding.ActivityProductCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The exhibitor list's category picker: the categories handed in "categories", by section, those
 * whose codes are in "selected" already checked. Done returns the checked categories' codes
 * ("selected"), names ("selectedName") and ids ("categoryId"), with the sections ("myData").
 */
public class ExhibitorParentCatListActivity extends AppCompatActivity {

    public ArrayList<SectionHeaderParentGroup> sections;
    public AdapterGroupSectionParentCategoryListing adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityProductCategoryBinding binding = ActivityProductCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The "categories" extra must be present. A missing one makes the loop below throw
        // NullPointerException.
        sections = (ArrayList<SectionHeaderParentGroup>) getIntent().getSerializableExtra("categories");
        ArrayList<String> selected = (ArrayList<String>) getIntent().getSerializableExtra("selected");
        for (SectionHeaderParentGroup section : sections) {
            for (ExhibitorCategoryListing category : section.getChildList()) {
                // Categories are matched on shortDesc. Every flag is reset here, so without
                // "selected" nothing stays ticked, whatever the serialized objects carried.
                category.setSelected(selected != null && selected.contains(category.getShortDesc()));
            }
        }

        adapter = new AdapterGroupSectionParentCategoryListing(this, sections, new HashMap<>());
        binding.rvProductCategory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvProductCategory.setAdapter(adapter);

        binding.edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both a submit and every text change filter with the trimmed text. Returning
                // false leaves the SearchView's default handling in place.
                adapter.filter(query.trim());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText.trim());
                return false;
            }
        });

        binding.doneBtn.setOnClickListener(v -> {
            // The three lists are filled together, so index k in codes, names and ids always
            // refers to the same category.
            ArrayList<String> codes = new ArrayList<>(), names = new ArrayList<>(), ids = new ArrayList<>();
            for (SectionHeaderParentGroup section : sections) {
                for (ExhibitorCategoryListing category : section.getChildList()) {
                    if (category.isSelected()) {
                        codes.add(category.getShortDesc());
                        names.add(category.getSector());
                        ids.add(category.getId());
                    }
                }
            }
            Intent result = new Intent();
            result.putExtra("selected", codes);
            // The sections go back with their flags, so the caller can pass them in again as
            // "categories".
            result.putExtra("myData", sections);
            result.putExtra("selectedName", names);
            result.putExtra("categoryId", ids);
            // filtertype is always returned empty.
            result.putExtra("filtertype", "");
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }
}
