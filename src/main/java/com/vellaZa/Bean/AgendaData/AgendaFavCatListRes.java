package com.vellaZa.Bean.AgendaData;

import java.util.ArrayList;

/** The answer of getFavAgendaByCategory: the categories with the user's saved flags. */
public class AgendaFavCatListRes {
    private ArrayList<AgendaFavCategory> data;

    public ArrayList<AgendaFavCategory> getData() {
        return data;
    }
}
