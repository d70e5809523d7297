package com.vellaZa.Bean;

import java.util.ArrayList;

/**
 * One home screen image and its tappable areas.
 */
public class HomeScreenMap {
    String image;
    ArrayList<HomeScreenMapDetailData> map_details;

    public String getImage() {
        return image;
    }

    public ArrayList<HomeScreenMapDetailData> getMapDetailDatas() {
        return map_details == null ? new ArrayList<>() : map_details;
    }
}
