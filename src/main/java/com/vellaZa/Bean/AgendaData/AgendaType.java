/*
 * Holds a session type's id, name and filter checkbox colour; all three are final and set once by
 * the constructor, so an instance never changes after it is built.
 */
package com.vellaZa.Bean.AgendaData;

/** A session type (track) of the event. */
public class AgendaType {
    private final String typeId, typeName, filter_checkbox_color;

    public AgendaType(String typeId, String typeName, String filter_checkbox_color) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.filter_checkbox_color = filter_checkbox_color;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getFilter_checkbox_color() {
        return filter_checkbox_color;
    }
}
