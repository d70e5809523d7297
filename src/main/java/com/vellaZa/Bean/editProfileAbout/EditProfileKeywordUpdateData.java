package com.vellaZa.Bean.editProfileAbout;

/**
 * Posted on EventBus when a keyword of the "about you" profile is ticked or unticked: its column,
 * the keyword, and whether it is now ticked.
 */
public class EditProfileKeywordUpdateData {
    private final String columnName, keyword, id, k;
    private final boolean checked, fromList;

    public EditProfileKeywordUpdateData(String columnName, String keyword, String id, String k, boolean checked, boolean fromList) {
        this.columnName = columnName;
        this.keyword = keyword;
        this.id = id;
        this.k = k;
        this.checked = checked;
        this.fromList = fromList;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The column's id. */
    public String getId() {
        return id;
    }

    public String getK() {
        return k;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFromList() {
        return fromList;
    }
}
