/*
 * Stand-in for Facebook Audience Network (not available here): hears an interstitial shown and
 * dismissed too.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
