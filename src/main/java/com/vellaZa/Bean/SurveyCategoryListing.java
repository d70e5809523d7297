package com.vellaZa.Bean;

/** A survey of a survey group: its category id and name. */
public class SurveyCategoryListing {
    private final String category_id, survey_name;

    public SurveyCategoryListing(String category_id, String survey_name) {
        this.category_id = category_id;
        this.survey_name = survey_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getSurvey_name() {
        return survey_name;
    }
}
