/*
 * One ad network in the mediation chain: it loads the schedule entry at an index as a banner or an
 * interstitial and reports the outcome with that index.
 */
package com.igaworks.displayad.common.adapter;

import android.content.Context;

import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.part.banner.view.BannerContainerView;

public interface AdNetworkAdapter {

    void setBannerMediationSuccessListener(MediationSuccessListener listener);

    void setInterstitialMediationSuccessListener(MediationSuccessListener listener);

    String getNetworkName();

    /**
     * Throws when the network's SDK is missing from the app.
     */
    void checkValidMediation();

    void showInterstitial(Context context, AdResponse adResponse, int index);

    void startBannerAd(Context context, BannerContainerView container, AdResponse adResponse, int index);

    void stopBannerAd();
}
