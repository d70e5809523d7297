package com.vellaZa.Bean.FormBean;

/** A ticked answer of a check box field, as it goes to the server. */
public class CheckboxAns {
    private final String answer;
    private final String fieldTitle;
    private final String is_custom;

    public CheckboxAns(String answer, String fieldTitle, String is_custom) {
        this.answer = answer;
        this.fieldTitle = fieldTitle;
        this.is_custom = is_custom;
    }

    public String getAnswer() {
        return answer;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public String getIs_custom() {
        return is_custom;
    }
}
