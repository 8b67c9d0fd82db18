/*
 * Stand-in for Facebook Audience Network (not available here): a banner's size.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
