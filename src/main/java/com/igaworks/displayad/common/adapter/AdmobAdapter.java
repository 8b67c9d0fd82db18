/*
 * Connects Google Mobile Ads to the mediation flow, as MoPubAdapter does for MoPub: the schedule
 * entry at the index gives the ad unit id, a loaded banner goes into the container, a loaded
 * interstitial is shown at once, and each outcome is reported with the index. The interstitial's
 * close goes to the SDK-wide interstitial handler.
 */
package com.igaworks.displayad.common.adapter;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.igaworks.displayad.common.AdNetworkType;
import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.util.Logger;
import com.igaworks.displayad.part.banner.view.BannerContainerView;

/**
 * Holds the most recent banner view and interstitial it created; a later call replaces the field.
 * Either listener may be null, so each report checks it first.
 */
public class AdmobAdapter implements AdNetworkAdapter {
    private AdView bannerView = null;
    private InterstitialAd interstitial = null;
    private MediationSuccessListener bannerListener = null;
    private MediationSuccessListener interstitialListener = null;

    @Override
    public void setBannerMediationSuccessListener(MediationSuccessListener listener) {
        bannerListener = listener;
    }

    @Override
    public void setInterstitialMediationSuccessListener(MediationSuccessListener listener) {
        interstitialListener = listener;
    }

    @Override
    public String getNetworkName() {
        return AdNetworkType.AdNetworkName.ADMOB.getName();
    }

    @Override
    public void checkValidMediation() {
        // Loading the SDK's class throws a linkage error when the SDK is absent.
        AdSize banner = AdSize.BANNER;
    }

    @Override
    public void showInterstitial(Context context, AdResponse adResponse, final int index) {
        try {
            // Throws inside the try when the mediation or schedule is null or the index is out of
            // range. The catch then reports a failure for this same index.
            String id = adResponse.getMediation().getSchedule().get(index).getAdUnitId();
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(id);
            // The ad is shown as soon as it loads. Success is reported when it opens, not when it
            // loads. A failure to load is logged and reported with the index.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitial.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.logError(Thread.currentThread(), "failed to load in " + getNetworkName() + ", error code : " + errorCode);
                    if (interstitialListener != null) {
                        interstitialListener.onMediationFail(index);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (interstitialListener != null) {
                        interstitialListener.onMediationSuccess(index);
                    }
                }

                @Override
                public void onAdClosed() {
                    // The close goes to the SDK-wide OneSpotAd, not to interstitialListener, so
                    // the host hears of it through the listeners it set there.
                    SdkManager.getInstance().getInterstitialHandler().notifyInterstitialClosed();
                }
            });
            // loadAd returns at once; the outcome arrives later through the listener above.
            interstitial.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            if (interstitialListener != null) {
                interstitialListener.onMediationFail(index);
            }
            Logger.logException(Thread.currentThread(), e);
        }
    }

    @Override
    public void startBannerAd(Context context, final BannerContainerView container, AdResponse adResponse, final int index) {
        try {
            // The final local lets the listener add exactly this view, even if bannerView has
            // since been replaced.
            final AdView view = new AdView(context);
            bannerView = view;
            // The size is always BANNER; the schedule entry supplies only the ad unit id.
            view.setAdSize(AdSize.BANNER);
            view.setAdUnitId(adResponse.getMediation().getSchedule().get(index).getAdUnitId());
            view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Clearing the container first removes whatever it showed before, so only this
                    // banner remains.
                    container.removeAllViews();
                    container.addView(view);
                    if (bannerListener != null) {
                        bannerListener.onMediationSuccess(index);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.logError(Thread.currentThread(), "failed to load in " + getNetworkName() + ", error code : " + errorCode);
                    if (bannerListener != null) {
                        bannerListener.onMediationFail(index);
                    }
                }
            });
            view.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Any exception while building or loading the banner is reported as a failure for this
            // index and logged.
            if (bannerListener != null) {
                bannerListener.onMediationFail(index);
            }
            Logger.logException(Thread.currentThread(), e);
        }
    }

    @Override
    public void stopBannerAd() {
        // Only the banner from the latest startBannerAd is destroyed. Before any banner has been
        // made, this does nothing.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
