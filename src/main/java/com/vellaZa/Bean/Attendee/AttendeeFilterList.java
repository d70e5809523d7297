package com.vellaZa.Bean.Attendee;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to getAttendeeFiterData: the filters the attendees can be narrowed by, each
 * a column with its keywords (the fields of AboutDataDetail).
 */
public class AttendeeFilterList {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    /** One filter, whether the user ticked it, and its keywords with their ticks. */
    public static class Data extends AboutDataDetail {
        private boolean check;
        private List<AttendeeKeywordData> keywordData;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /** The keywords, each with its tick; built from the keywords the first time it is asked for. */
        public List<AttendeeKeywordData> getKeywordData() {
            if (keywordData == null) {
                keywordData = new ArrayList<>();
                for (String keyword : getKeywords() == null ? new ArrayList<String>() : getKeywords()) {
                    keywordData.add(new AttendeeKeywordData(keyword, false));
                }
            }
            return keywordData;
        }
    }
}
