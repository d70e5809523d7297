package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;

/**
 * A group of session types in the agenda filter: its title, and the ids and names of its types,
 * comma separated.
 */
public class SessionGroupType implements Serializable {
    private final String group_type_id, group_title, type_name;

    public SessionGroupType(String group_type_id, String group_title, String type_name) {
        this.group_type_id = group_type_id;
        this.group_title = group_title;
        this.type_name = type_name;
    }

    public String getGroup_type_id() {
        return group_type_id;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getType_name() {
        return type_name;
    }
}
