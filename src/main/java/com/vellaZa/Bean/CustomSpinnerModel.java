package com.vellaZa.Bean;

import java.io.Serializable;

/**
 * A row of the notification form's module list: a group's title (level 1, id "") or one of its
 * modules (level 2), and whether it is the picked one.
 */
public class CustomSpinnerModel implements Serializable {
    private final String id, title;
    private boolean selected;
    private final int level;

    public CustomSpinnerModel(String id, String title, boolean selected, int level) {
        this.id = id;
        this.title = title;
        this.selected = selected;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLevel() {
        return level;
    }
}
