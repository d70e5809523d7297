/*
 * Describes one radio choice: its label, value and starting checked state, plus the title of the
 * field it belongs to; only the answer can change after construction.
 */
package com.vellaZa.Bean.FormBean;

/** One choice of a radio field of the registration form. */
public class RadioBoxViewLogin {
    private final String title;
    private final String value;
    private final boolean checked;
    private final String fieldTitle;
    /**
     * The only non-final field; setAnswer replaces the value the constructor gave it.
     */
    private String answer;

    public RadioBoxViewLogin(String title, String value, boolean checked, String fieldTitle, String answer) {
        this.title = title;
        this.value = value;
        this.checked = checked;
        this.fieldTitle = fieldTitle;
        this.answer = answer;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
