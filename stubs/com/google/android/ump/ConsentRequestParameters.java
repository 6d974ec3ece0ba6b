// Stand-in for the consent SDK (not served here): only the members this app calls.
package com.google.android.ump;

/** What the app tells the consent service about its user; this stand-in asks every user alike. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * The flag is ignored here, unlike the consent SDK, which sends it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
