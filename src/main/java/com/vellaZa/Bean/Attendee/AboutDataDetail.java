/*
 * Holds one detail record that Gson maps from the JSON keys id, column_name, category, k and
 * keywords. Values arrive through Gson or the setters and are read back through the getters, with
 * no checks.
 */
package com.vellaZa.Bean.Attendee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutDataDetail {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("column_name")
    private String columnName;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("k")
    private String k;

    /**
     * Stays null when the JSON omits keywords or sends null, so getKeywords callers must check for
     * null.
     */
    @Expose
    @SerializedName("keywords")
    private List<String> keywords = null;

    public String getCategory() {
        return category;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getId() {
        return id;
    }

    public String getK() {
        return k;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
