/*
 * Groups a list of AllCommonData items under a type string and a background color value, one group
 * per instance.
 */
package com.vellaZa.Bean;

import java.util.ArrayList;

public class CommonListTypeData {
    String type;
    String bg_color;
    ArrayList<AllCommonData> commonDataArrayList;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list, or to the one
     * getCommonDataArrayList returns, show up here.
     */
    public CommonListTypeData(String type, String bg_color, ArrayList<AllCommonData> commonDataArrayList) {
        this.type = type;
        this.bg_color = bg_color;
        this.commonDataArrayList = commonDataArrayList;
    }

    public String getBg_color() {
        return bg_color;
    }

    public ArrayList<AllCommonData> getCommonDataArrayList() {
        return commonDataArrayList;
    }

    public String getType() {
        return type;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setCommonDataArrayList(ArrayList<AllCommonData> commonDataArrayList) {
        this.commonDataArrayList = commonDataArrayList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
