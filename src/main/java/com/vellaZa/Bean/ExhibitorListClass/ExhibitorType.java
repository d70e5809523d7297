package com.vellaZa.Bean.ExhibitorListClass;

/** A type of exhibitor (its id, name and colour): the exhibitor list has a section for each. */
public class ExhibitorType {
    private final String exhibitorId, exhibitorType, exhibitorTypeColor;

    public ExhibitorType(String exhibitorId, String exhibitorType, String exhibitorTypeColor) {
        this.exhibitorId = exhibitorId;
        this.exhibitorType = exhibitorType;
        this.exhibitorTypeColor = exhibitorTypeColor;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getExhibitorType() {
        return exhibitorType;
    }

    public String getExhibitorTypeColor() {
        return exhibitorTypeColor;
    }
}
