/*
 * Stand-in for Facebook Audience Network (not available here): hears a load's outcome.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}
