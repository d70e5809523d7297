package com.vellaZa.Bean.Attendee;

/** One keyword of a filter, and whether the user ticked it. */
public class AttendeeKeywordData {
    private final String keyword;
    private boolean check;

    public AttendeeKeywordData(String keyword, boolean check) {
        this.keyword = keyword;
        this.check = check;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
