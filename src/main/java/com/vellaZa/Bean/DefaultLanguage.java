package com.vellaZa.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * The app's labels in the user's language, read from the session's "lang" object. Each label is
 * stored under its getter's name without "get".
 */
public class DefaultLanguage {

    public static class DefaultLang {
        @SerializedName("49Search")
        private String _49Search;

        public String get49Search() {
            return _49Search;
        }

        // Login and registration

        // Agenda
    }
}
