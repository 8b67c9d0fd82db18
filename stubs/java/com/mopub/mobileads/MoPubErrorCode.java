/*
 * Stand-in for the MoPub SDK (not available here): the reason a load failed.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
