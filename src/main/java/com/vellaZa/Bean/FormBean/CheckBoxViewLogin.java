package com.vellaZa.Bean.FormBean;

/** One choice of a check box field of the registration form, as the server sends it. */
public class CheckBoxViewLogin {
    private final String title;
    private final String value;
    private final boolean checked;

    public CheckBoxViewLogin(String title, String value, boolean checked) {
        this.title = title;
        this.value = value;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }
}
