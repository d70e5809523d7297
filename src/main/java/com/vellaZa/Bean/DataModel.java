package com.vellaZa.Bean;

/** A stand of the floor plan: its company and number, as the stand search lists it. */
public class DataModel {
    private final String comapany_name;
    private final String stand_number;

    public DataModel(String comapany_name, String stand_number) {
        this.comapany_name = comapany_name;
        this.stand_number = stand_number;
    }

    public String getComapany_name() {
        return comapany_name;
    }

    public String getStand_number() {
        return stand_number;
    }
}
