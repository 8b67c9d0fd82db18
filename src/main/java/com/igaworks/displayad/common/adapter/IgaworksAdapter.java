/*
 * The SDK's own network in the mediation chain. Its ads come in the same ad server reply, so it
 * shows the reply's first campaign: for an interstitial, in the dialog that the interstitial handler
 * builds for its own ads, whose close reaches the host through that handler; for a banner, as a
 * WebView of its image.
 */
package com.igaworks.displayad.common.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.igaworks.displayad.common.AdNetworkType;
import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.common.model.AdItem;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.parser.AdRequest.RequestType;
import com.igaworks.displayad.common.util.CollectionUtils;
import com.igaworks.displayad.common.util.ResponseUtils;
import com.igaworks.displayad.part.banner.view.BannerContainerView;
import com.igaworks.displayad.part.onespot.OneSpotAd;
import com.igaworks.displayad.part.onespot.dialog.OneSpotDialog;

/**
 * Needs no request of its own. Each start method first checks that the reply has at least one
 * campaign; if it has none, it reports a failure for the index and returns. Otherwise it shows
 * campaign 0 at once and reports success before returning, with no asynchronous load step. The
 * index only labels the outcome and does not pick the campaign. stopBannerAd undoes startBannerAd
 * by taking the WebView out of the container it was put in.
 */
public class IgaworksAdapter implements AdNetworkAdapter {
    private MediationSuccessListener bannerListener = null;
    private MediationSuccessListener interstitialListener = null;
    /**
     * Remembered with bannerView so stopBannerAd removes the WebView from the container it was
     * added to.
     */
    private BannerContainerView bannerContainer = null;
    private WebView bannerView = null;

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
        return AdNetworkType.AdNetworkName.IGAW.getName();
    }

    @Override
    public void checkValidMediation() {
        // No outside SDK is needed for the SDK's own ads.
    }

    /**
     * Null when the image list is null or empty; otherwise the first image's URL.
     */
    private static String firstImageUrl(AdItem adItem) {
        return CollectionUtils.isNotEmpty(adItem.getImages()) ? adItem.getImages().get(0).getImageUrl() : null;
    }

    @Override
    public void showInterstitial(Context context, AdResponse adResponse, int index) {
        if (ResponseUtils.hasNoAd(adResponse)) {
            if (interstitialListener != null) {
                interstitialListener.onMediationFail(index);
            }
            return;
        }
        final OneSpotAd handler = SdkManager.getInstance().getInterstitialHandler();
        // The ad type is worked out for an interstitial request, and the dialog gets only the
        // first campaign, so any further campaigns in the reply are not shown.
        OneSpotDialog dialog = handler.buildAdDialog(context,
                handler.resolveAdType(adResponse, RequestType.GET_INTERSTITIAL), adResponse.getAdItems().get(0));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissal by any route, the dialog's Close button included, reaches the handler.
                handler.notifyInterstitialClosed();
            }
        });
        dialog.show();
        // Success is reported right after show, not after the page inside the dialog finishes
        // loading.
        if (interstitialListener != null) {
            interstitialListener.onMediationSuccess(index);
        }
    }

    @Override
    public void startBannerAd(Context context, BannerContainerView container, AdResponse adResponse, int index) {
        if (ResponseUtils.hasNoAd(adResponse)) {
            if (bannerListener != null) {
                bannerListener.onMediationFail(index);
            }
            return;
        }
        // A new WebView on each call; the field holds only the latest, which is the one
        // stopBannerAd removes.
        bannerView = new WebView(context);
        bannerView.loadUrl(firstImageUrl(adResponse.getAdItems().get(0)));
        // Stored so stopBannerAd knows which container holds the view.
        bannerContainer = container;
        container.removeAllViews();
        container.addView(bannerView);
        if (bannerListener != null) {
            bannerListener.onMediationSuccess(index);
        }
    }

    @Override
    public void stopBannerAd() {
        // Does nothing until a banner has been started.
        if (bannerContainer != null) {
            bannerContainer.removeView(bannerView);
        }
    }
}
