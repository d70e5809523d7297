package com.vellaZa.Bean.ExhibitorListClass;

/** A parent category of the exhibitors (its id, name and icon), as the first exhibitor screen lists them. */
public class ExhibitorParentCategoryData {
    private final String c_id, category, categorie_icon;

    public ExhibitorParentCategoryData(String c_id, String category, String categorie_icon) {
        this.c_id = c_id;
        this.category = category;
        this.categorie_icon = categorie_icon;
    }

    public String getC_id() {
        return c_id;
    }

    public String getCategory() {
        return category;
    }

    public String getCategorie_icon() {
        return categorie_icon;
    }
}
