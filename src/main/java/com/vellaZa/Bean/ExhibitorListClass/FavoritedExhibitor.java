/*
 * Gson maps the reply through these annotations: the "data" array fills the list, and each
 * element's "exhibitor_id" fills one nested entry.
 */
package com.vellaZa.Bean.ExhibitorListClass;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The server's answer to getFavouritedExhibitors: the exhibitors the user marked as favourites. */
public class FavoritedExhibitor {
    /**
     * The initial empty list stays in place when the reply has no "data" key, so the getter
     * returns it rather than null then.
     */
    @SerializedName("data")
    private ArrayList<FavoriteExhibitor> favoriteExhibitors = new ArrayList<>();

    public ArrayList<FavoriteExhibitor> getFavoriteExhibitors() {
        return favoriteExhibitors;
    }

    public static class FavoriteExhibitor {
        @SerializedName("exhibitor_id")
        private String exhibitorId;

        public String getExhibitorId() {
            return exhibitorId;
        }
    }
}
