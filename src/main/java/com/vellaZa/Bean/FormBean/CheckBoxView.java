package com.vellaZa.Bean.FormBean;

import android.widget.CheckBox;

/** A shown check box of the registration form: whether it is ticked, and the field it belongs to. */
public class CheckBoxView {
    private final CheckBox checkBox;
    private final String title;
    private boolean checked;
    private final String mainTitle;

    public CheckBoxView(CheckBox checkBox, String title, boolean checked, String mainTitle) {
        this.checkBox = checkBox;
        this.title = title;
        this.checked = checked;
        this.mainTitle = mainTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMainTitle() {
        return mainTitle;
    }
}
