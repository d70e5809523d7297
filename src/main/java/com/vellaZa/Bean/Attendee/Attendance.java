/*
 * Builds an attendee row through a chain of constructors: the 13-argument ones and the exhibitor
 * one delegate to the 12-argument constructor and then set one or two more fields, while the
 * two-argument one sets only an id and a name. Field initializers give every instance an empty
 * filter list, online and selected set to false, and empty exhibitor page id and stand number
 * before any constructor body runs. Only online and selected have setters.
 */
package com.vellaZa.Bean.Attendee;

import com.vellaZa.Bean.AgendaData.SessionType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One attendee of the event, as the attendee lists show it: the server's row, the keywords it is
 * filtered by (filter_arrayList), whether the attendee is online now, and whether a list has it
 * selected. A favourites list row also names the favourite it stands for.
 */
public class Attendance implements Serializable {
    private String id, first_name, last_name, company_name, title, email, logo, type, full_name, is_favorites, status, typeId;
    /**
     * Starts as an empty list, so getFilter_arrayList is not null for rows built without filters;
     * the 13-argument filter constructor replaces it with the caller's list, even a null one.
     */
    private ArrayList<SessionType> filter_arrayList = new ArrayList<>();
    /**
     * Boolean objects rather than primitives: the setters accept null, and a caller that unboxes
     * getOnline or getSelected after that would throw.
     */
    private Boolean online = false;
    private Boolean selected = false;
    /**
     * No constructor or setter here assigns these three, so they stay null unless they are filled
     * from the data.
     */
    private String favrouite_user_name, favrouite_module_id, favrouite_logo;

    /** An entry that only has a name, such as the "Select All" row of a picker. */
    public Attendance(String id, String full_name) {
        // Every other field keeps its initializer (empty filter list, both flags false, exhibitor
        // fields "") or stays null, so first_name, company_name and the like read null for such a
        // row.
        this.id = id;
        this.full_name = full_name;
    }

    public Attendance(String id, String first_name, String last_name, String company_name, String title, String email,
                      String logo, String type, String full_name, String is_favorites, String status, String typeId) {
        this.id = id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.company_name = company_name;
        this.title = title;
        this.email = email;
        this.logo = logo;
        this.type = type;
        this.full_name = full_name;
        this.is_favorites = is_favorites;
        this.status = status;
        this.typeId = typeId;
    }

    public Attendance(String id, String first_name, String last_name, String company_name, String title, String email,
                      String logo, String type, String full_name, String is_favorites, String status, String typeId,
                      ArrayList<SessionType> filter_arrayList) {
        // this(...) runs the field initializers and the 12-argument body first, and only then is
        // the filter list swapped in.
        this(id, first_name, last_name, company_name, title, email, logo, type, full_name, is_favorites, status, typeId);
        this.filter_arrayList = filter_arrayList;
    }

    public Attendance(String id, String first_name, String last_name, String company_name, String title, String email,
                      String logo, String type, String full_name, String is_favorites, String status, String typeId,
                      boolean selected) {
        // Only selected differs from the 12-argument form; online stays false.
        this(id, first_name, last_name, company_name, title, email, logo, type, full_name, is_favorites, status, typeId);
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Returns the live list, so adding to it changes this row's filters.
     */
    public ArrayList<SessionType> getFilter_arrayList() {
        return filter_arrayList;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getFavrouite_user_name() {
        return favrouite_user_name;
    }

    public String getFavrouite_module_id() {
        return favrouite_module_id;
    }

    public String getFavrouite_logo() {
        return favrouite_logo;
    }

    // Exhibitors
    private String exhibitor_page_id = "", stand_number = "";

    /** An exhibitor of the exhibitor list: its ids, company, logo, stand, type and the user's favourite flag. */
    public Attendance(String id, String exhibitor_page_id, String company_name, String logo, String stand_number, String typeId, String is_favorites) {
        // Fills the person fields and status with "", the type with "exhibitor" and full_name with
        // the company name; for example ("5", "p7", "Co", "c.png", "B12", "3", "1") gives
        // full_name "Co", stand "B12" and is_favorites "1". Note the argument order, with page id
        // second and typeId before is_favorites.
        this(id, "", "", company_name, "", "", logo, "exhibitor", company_name, is_favorites, "", typeId);
        // Set after this(...), because the initializers already wrote "" here during the delegated
        // call.
        this.exhibitor_page_id = exhibitor_page_id;
        this.stand_number = stand_number;
    }

    public String getExhibitor_page_id() {
        return exhibitor_page_id;
    }

    public String getStand_number() {
        return stand_number;
    }

    /**
     * Set by the 12-argument constructor and by every constructor that delegates to it, the
     * exhibitor row included; a two-argument row leaves it null.
     */
    public String getIs_favorites() {
        return is_favorites;
    }
}
