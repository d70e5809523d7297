package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;

/** A type (track) of a session, with its colours; two types with one name are the same type. */
public class SessionType implements Serializable {
    private String name, color, font_icon, font_color, filter_checkbox_color;
    private boolean check;
    private int selectedFilter;

    public SessionType(String name, String color, String font_icon, String font_color) {
        this(name, color, font_icon, font_color, "");
    }

    public SessionType(String name, String color, String font_icon, String font_color, String filter_checkbox_color) {
        this.name = name;
        this.color = color;
        this.font_icon = font_icon;
        this.font_color = font_color;
        this.filter_checkbox_color = filter_checkbox_color;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getFont_icon() {
        return font_icon;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getFilter_checkbox_color() {
        return filter_checkbox_color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionType && String.valueOf(name).equals(((SessionType) o).name);
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }

    // Attendees
    private String id;

    /** A keyword an attendee is filtered by (id, the key of its filter), shown as a tag like a session's type. */
    public SessionType(String id, String name, String color) {
        this(name, color, "", "");
        this.id = id;
    }
}
