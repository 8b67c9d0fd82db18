/*
 * Connects Facebook Audience Network to the mediation flow, as MoPubAdapter does for MoPub: the
 * schedule entry at the index gives the placement id, a loaded banner goes into the container, a
 * loaded interstitial is shown at once, and each outcome is reported with the index. The
 * interstitial's close goes to the SDK-wide interstitial handler.
 */
package com.igaworks.displayad.common.adapter;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.igaworks.displayad.common.AdNetworkType;
import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.util.Logger;
import com.igaworks.displayad.part.banner.view.BannerContainerView;

/**
 * Runs one Facebook Audience Network attempt per call for the schedule entry the index names. Each
 * start method reads that entry's placement id, builds the SDK's ad object, attaches a listener
 * and calls loadAd, so the outcome arrives later through the SDK's callbacks, not as a return
 * value. Both kinds report through the listener set for that kind, and a null listener means the
 * outcome is dropped. Any exception while building or loading, such as a missing mediation block,
 * is reported as a failure for the same index. The listener fields are read when each callback
 * fires, not when the ad is started.
 */
public class FacebookAudienceNetworkAdapter implements AdNetworkAdapter {
    /**
     * The last banner started, kept so stopBannerAd can destroy it; each startBannerAd call
     * replaces it.
     */
    private AdView bannerView = null;
    /**
     * A field rather than a local so the load callback can call show on the same object.
     */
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
        return AdNetworkType.AdNetworkName.FAN.getName();
    }

    @Override
    public void checkValidMediation() {
        // Loading the SDK's class throws a linkage error when the SDK is absent.
        AdSize banner = AdSize.BANNER_HEIGHT_50;
    }

    @Override
    public void showInterstitial(Context context, AdResponse adResponse, final int index) {
        try {
            // An index past the schedule's end throws here and is reported as a failure for that
            // index by the catch below.
            String id = adResponse.getMediation().getSchedule().get(index).getAdUnitId();
            interstitial = new InterstitialAd(context, id);
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown as soon as it loads; success is reported only once the SDK
                    // says it was displayed, not here.
                    interstitial.show();
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Logger.logError(Thread.currentThread(), "failed to load in " + getNetworkName() + " : " + error.getErrorMessage());
                    if (interstitialListener != null) {
                        // Reported with the index the call was given, so the listener can tell
                        // which schedule entry failed.
                        interstitialListener.onMediationFail(index);
                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    if (interstitialListener != null) {
                        interstitialListener.onMediationSuccess(index);
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // A close goes to the shared interstitial handler, because the mediation
                    // listener has no close event.
                    SdkManager.getInstance().getInterstitialHandler().notifyInterstitialClosed();
                }
            });
            interstitial.loadAd();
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
            String id = adResponse.getMediation().getSchedule().get(index).getAdUnitId();
            // The fixed 50-high banner size, the same constant that checkValidMediation touches.
            final AdView view = new AdView(context, id, AdSize.BANNER_HEIGHT_50);
            // Stored before loading, so stopBannerAd can destroy a banner that is still loading.
            bannerView = view;
            view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is emptied only once this banner has loaded. A failed load
                    // leaves whatever the container already held, and a success leaves only this
                    // view.
                    container.removeAllViews();
                    container.addView(view);
                    if (bannerListener != null) {
                        bannerListener.onMediationSuccess(index);
                    }
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Logger.logError(Thread.currentThread(), "failed to load in " + getNetworkName() + " : " + error.getErrorMessage());
                    if (bannerListener != null) {
                        bannerListener.onMediationFail(index);
                    }
                }
            });
            view.loadAd();
        } catch (Exception e) {
            if (bannerListener != null) {
                bannerListener.onMediationFail(index);
            }
            Logger.logException(Thread.currentThread(), e);
        }
    }

    @Override
    public void stopBannerAd() {
        if (bannerView != null) {
            // Does nothing when no banner has been started.
            bannerView.destroy();
        }
    }
}
