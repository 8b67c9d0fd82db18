/*
 * Stand-in for Google Mobile Ads (not available here): one ad request, made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's code for a request that could not be served. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
