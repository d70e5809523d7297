package com.vellaZa.Bean.FormBean;

/** A choice field of the registration form (radio buttons or a drop-down), and its answer. */
public class ViewDetails {
    private final String fieldTitle;
    private final Boolean isRequired;
    private final String is_custom;
    private String answer;
    private int id;

    public ViewDetails(String fieldTitle, Boolean isRequired, String is_custom) {
        this(fieldTitle, isRequired, is_custom, "", 0);
    }

    public ViewDetails(String fieldTitle, Boolean isRequired, String is_custom, String answer, int id) {
        this.fieldTitle = fieldTitle;
        this.isRequired = isRequired;
        this.is_custom = is_custom;
        this.answer = answer;
        this.id = id;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public String getIs_custom() {
        return is_custom;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /** The id of the view that shows the field. */
    public int getId() {
        return id;
    }
}
