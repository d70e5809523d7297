package com.vellaZa.Bean.GroupingData;

/** A group of a module's items (maps, sponsors, Q&A sessions, agenda groups), as the group lists show it. */
public class GroupModuleData {
    private final String module_group_id;
    private final String group_name;
    private final String group_image;
    private final String total;

    public GroupModuleData(String module_group_id, String group_name, String group_image, String total) {
        this.module_group_id = module_group_id;
        this.group_name = group_name;
        this.group_image = group_image;
        this.total = total;
    }

    public String getModuleGroupId() {
        return module_group_id;
    }

    public String getGroupName() {
        return group_name;
    }

    public String getGroupImage() {
        return group_image;
    }

    public String getTotal() {
        return total;
    }
}
