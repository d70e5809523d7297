/*
 * Holds one drop-down choice with its label, value, checked state, owning field title and answer,
 * all final and fixed by the constructor; only the label and the field title have getters.
 */
package com.vellaZa.Bean.FormBean;

/** One choice of a drop-down field of the registration form. */
public class SpinnerViewLogin {
    private final String title;
    private final String value;
    private final boolean checked;
    private final String fieldTitle;
    private final String answer;

    public SpinnerViewLogin(String title, String value, boolean checked, String fieldTitle, String answer) {
        this.title = title;
        this.value = value;
        this.checked = checked;
        this.fieldTitle = fieldTitle;
        this.answer = answer;
    }

    public String getTitle() {
        return title;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }
}
