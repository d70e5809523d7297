package com.vellaZa.Bean;

import com.vellaZa.Bean.Attendee.Attendance;

import java.util.ArrayList;

/** One section of the user's favourites: its type, its header colour and the favourites of that type. */
public class FavoriteList_Data {
    private String type;
    private String bg_color;
    private ArrayList<Attendance> favoriteList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public ArrayList<Attendance> getFavoriteList() {
        return favoriteList;
    }
}
