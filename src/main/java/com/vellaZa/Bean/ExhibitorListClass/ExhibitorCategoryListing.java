package com.vellaZa.Bean.ExhibitorListClass;

import java.io.Serializable;

/**
 * A category of exhibitors under a parent category: its name (sector), its code (short
 * description, which the exhibitors carry), image and group; selected while the filter holds it.
 */
public class ExhibitorCategoryListing implements Serializable {
    private String id = "", img = "", sector = "", shortDesc = "", exhi_cat_group_id = "";
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getExhi_cat_group_id() {
        return exhi_cat_group_id;
    }

    public void setExhi_cat_group_id(String exhi_cat_group_id) {
        this.exhi_cat_group_id = exhi_cat_group_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
