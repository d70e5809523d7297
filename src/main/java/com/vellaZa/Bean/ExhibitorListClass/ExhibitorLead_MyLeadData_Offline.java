package com.vellaZa.Bean.ExhibitorListClass;

/**
 * A lead an exhibitor collected, as kept for offline use: the person, and the lead's data as the
 * server sent it (JSON with a "leads" object).
 */
public class ExhibitorLead_MyLeadData_Offline {
    private final String firstname, lastname, email, title, companyName, data;

    public ExhibitorLead_MyLeadData_Offline(String firstname, String lastname, String email, String title, String companyName, String data) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.title = title;
        this.companyName = companyName;
        this.data = data;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getData() {
        return data;
    }
}
