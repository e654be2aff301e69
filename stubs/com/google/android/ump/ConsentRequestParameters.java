package com.google.android.ump;

/**
 * Stand-in for UMP's consent request parameters (user-messaging-platform), which is not served
 * here: the stand-in's updates answer the same whatever is asked.
 */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
