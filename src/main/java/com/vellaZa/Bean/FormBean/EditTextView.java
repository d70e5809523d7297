/*
 * Ties a form's EditText to the field it answers, so typed text can be read back from the widget
 * under that field title; all values are final.
 */
package com.vellaZa.Bean.FormBean;

import android.widget.EditText;

/** A text field of the event's registration form, with the field it answers. */
public class EditTextView {
    private final EditText editText;
    private final String fieldTitle;
    /**
     * Boxed, so it can be null; unboxing a null value in a test throws NullPointerException.
     */
    private final Boolean required;
    private final String is_custom;

    public EditTextView(EditText editText, String fieldTitle, Boolean required, String is_custom) {
        this.editText = editText;
        this.fieldTitle = fieldTitle;
        this.required = required;
        this.is_custom = is_custom;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public Boolean getRequired() {
        return required;
    }

    public String getIs_custom() {
        return is_custom;
    }
}
