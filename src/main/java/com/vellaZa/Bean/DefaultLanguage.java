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
        private String SignUpProcessRegEmail;
        private String SignUpProcessUserName;
        private String SignUpProcessFirstName;
        private String SignUpProcessLastName;
        private String SignUpProcessPassword;
        private String SignUpProcessPasswordAgain;
        private String SignUpProcessSelectCountry;
        private String SignUpProcessCompanyName;
        private String SignUpProcessTitle;
        private String SignUpProcessNext;
        private String SignUpProcessSubmit;
        private String SignUpProcessIAgreeToTheTermsConditions;
        private String SignUpProcessCreateYourAccountToGainAccessTo;

        public String getSignUpProcessRegEmail() {
            return SignUpProcessRegEmail;
        }

        public String getSignUpProcessUserName() {
            return SignUpProcessUserName;
        }

        public String getSignUpProcessFirstName() {
            return SignUpProcessFirstName;
        }

        public String getSignUpProcessLastName() {
            return SignUpProcessLastName;
        }

        public String getSignUpProcessPassword() {
            return SignUpProcessPassword;
        }

        public String getSignUpProcessPasswordAgain() {
            return SignUpProcessPasswordAgain;
        }

        public String getSignUpProcessSelectCountry() {
            return SignUpProcessSelectCountry;
        }

        public String getSignUpProcessCompanyName() {
            return SignUpProcessCompanyName;
        }

        public String getSignUpProcessTitle() {
            return SignUpProcessTitle;
        }

        public String getSignUpProcessNext() {
            return SignUpProcessNext;
        }

        public String getSignUpProcessSubmit() {
            return SignUpProcessSubmit;
        }

        public String getSignUpProcessIAgreeToTheTermsConditions() {
            return SignUpProcessIAgreeToTheTermsConditions;
        }

        public String getSignUpProcessCreateYourAccountToGainAccessTo() {
            return SignUpProcessCreateYourAccountToGainAccessTo;
        }


        // Agenda
    }
}
