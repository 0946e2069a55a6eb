/*
 * Stand-in for the ads library's AdRequest, which is not served here: a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Builds the request.
         */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
