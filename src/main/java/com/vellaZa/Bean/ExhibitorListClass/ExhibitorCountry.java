package com.vellaZa.Bean.ExhibitorListClass;

import java.io.Serializable;

/** A country the exhibitors come from, as the country picker lists it. */
public class ExhibitorCountry implements Serializable {
    private final String id, country_name;

    public ExhibitorCountry(String id, String country_name) {
        this.id = id;
        this.country_name = country_name;
    }

    public String getId() {
        return id;
    }

    public String getCountry_name() {
        return country_name;
    }
}
