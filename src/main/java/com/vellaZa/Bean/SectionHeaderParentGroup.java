package com.vellaZa.Bean;

import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of a category picker: the categories of one group (or of one first letter), under the
 * group's name and id. It travels to the picker and back in an Intent.
 */
public class SectionHeaderParentGroup implements Serializable {
    private final ArrayList<ExhibitorCategoryListing> childList;
    private final String sectionText, groupId;

    public SectionHeaderParentGroup(ArrayList<ExhibitorCategoryListing> childList, String sectionText, String groupId) {
        this.childList = childList;
        this.sectionText = sectionText;
        this.groupId = groupId;
    }

    public ArrayList<ExhibitorCategoryListing> getChildList() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }

    public String getGroupId() {
        return groupId;
    }
}
