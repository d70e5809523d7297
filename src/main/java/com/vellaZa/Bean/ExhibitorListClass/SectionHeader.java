package com.vellaZa.Bean.ExhibitorListClass;

import com.vellaZa.Bean.Attendee.Attendance;

import java.util.ArrayList;

/** A section of the exhibitor list: the exhibitors of one type, under the type's name and colour. */
public class SectionHeader {
    private final ArrayList<Attendance> childList;
    private final String sectionText, sectionColor, typeId;

    public SectionHeader(ArrayList<Attendance> childList, String sectionText, String sectionColor, String typeId) {
        this.childList = childList;
        this.sectionText = sectionText;
        this.sectionColor = sectionColor;
        this.typeId = typeId;
    }

    public ArrayList<Attendance> getChildList() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }

    public String getSectionColor() {
        return sectionColor;
    }

    public String getTypeId() {
        return typeId;
    }
}
