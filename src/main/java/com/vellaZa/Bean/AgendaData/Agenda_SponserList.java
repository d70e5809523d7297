/*
 * Holds a sponsor's name and logo, or an exhibitor's heading and logo, plus a type string; nothing
 * here assigns them, so any field the data leaves unfilled reads null.
 */
package com.vellaZa.Bean.AgendaData;

/** A sponsor of a session, or an exhibitor (type "exhi"). */
public class Agenda_SponserList {
    private String sponsors_name, comapany_logo, exhi_Heading, exhi_company_logo, type;

    public String getSponsors_name() {
        return sponsors_name;
    }

    public String getComapany_logo() {
        return comapany_logo;
    }

    public String getExhi_Heading() {
        return exhi_Heading;
    }

    public String getExhi_company_logo() {
        return exhi_company_logo;
    }

    public String getType() {
        return type;
    }
}
