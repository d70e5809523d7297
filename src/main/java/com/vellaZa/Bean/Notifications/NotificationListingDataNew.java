/*
 * Holds eight strings that a notification row shows or uses to open its target, all final and set
 * once by the constructor, with a plain getter for each.
 */
package com.vellaZa.Bean.Notifications;

/**
 * A notification of the event's list: its title, text and time, and the screen it opens (module_id
 * with sub_id and exhi_page_id, or a custom module).
 */
public class NotificationListingDataNew {
    private final String title, message, datetime, module_id, sub_id, exhi_page_id, custom_module_id, is_custom_module;

    /**
     * Every parameter is a String in a fixed order, so swapping two arguments, such as sub_id and
     * exhi_page_id, compiles but stores them under the wrong names.
     */
    public NotificationListingDataNew(String title, String message, String datetime, String module_id, String sub_id,
                                      String exhi_page_id, String custom_module_id, String is_custom_module) {
        this.title = title;
        this.message = message;
        this.datetime = datetime;
        this.module_id = module_id;
        this.sub_id = sub_id;
        this.exhi_page_id = exhi_page_id;
        this.custom_module_id = custom_module_id;
        this.is_custom_module = is_custom_module;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getExhi_page_id() {
        return exhi_page_id;
    }

    public String getCustom_module_id() {
        return custom_module_id;
    }

    /**
     * Returns the flag string itself, not a boolean, so callers compare its text.
     */
    public String is_custom_module() {
        return is_custom_module;
    }
}
