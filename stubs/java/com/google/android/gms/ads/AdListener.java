/*
 * Stand-in for Google Mobile Ads (not available here): hears a banner's or an interstitial's
 * outcome; each call does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
