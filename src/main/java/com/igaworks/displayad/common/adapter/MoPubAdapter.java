/*
 * Connects the MoPub SDK to the mediation flow. Each start or show call reads the ad unit ID from
 * the schedule entry at the given index, builds a MoPub banner view or interstitial, and reports
 * the outcome through the banner or interstitial listener with that same index. Listeners must be
 * set before a load starts, because every callback reads the fields at the moment it fires. Banner
 * loading shares the bannerPending flag with a 4-second timeout, so whichever of load, failure,
 * timeout or stopBannerAd comes first decides what is reported.
 */
package com.igaworks.displayad.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.igaworks.displayad.common.AdNetworkType;
import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.util.ApplicationContexts;
import com.igaworks.displayad.common.util.Logger;
import com.igaworks.displayad.part.banner.view.BannerContainerView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class MoPubAdapter implements AdNetworkAdapter {
    /**
     * Replaced on every startBannerAd call, so stopBannerAd acts only on the most recently created
     * view.
     */
    private MoPubView bannerView = null;
    private MoPubInterstitial interstitial = null;
    private MediationSuccessListener bannerListener = null;
    private MediationSuccessListener interstitialListener = null;
    /**
     * True while a banner request has not loaded, failed or been stopped; the timeout runnable
     * reports failure only while it is true.
     */
    private boolean bannerPending = true;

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
        return AdNetworkType.AdNetworkName.MOPUB.getName();
    }

    @Override
    public void checkValidMediation() {
        // Creating an anonymous implementation makes the runtime load the MoPub listener
        // interface, so this call throws a linkage error when the MoPub library is absent; the
        // instance itself is discarded.
        new MoPubView.BannerAdListener() {
            @Override
            public void onBannerClicked(MoPubView view) {}

            @Override
            public void onBannerCollapsed(MoPubView view) {}

            @Override
            public void onBannerExpanded(MoPubView view) {}

            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {}

            @Override
            public void onBannerLoaded(final MoPubView view) {}
        };
    }

    @Override
    public void showInterstitial(Context context, AdResponse adResponse, final int index) {
        try{
            // The index picks the schedule entry and is passed back unchanged in every listener
            // call, which tells the caller which entry succeeded or failed.
            String id = adResponse.getMediation().getSchedule().get(index).getAdUnitId();
            interstitial = new MoPubInterstitial(ApplicationContexts.getActivity(context), id);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    // A loaded interstitial is shown at once; success is reported only later in
                    // onInterstitialShown, and a not-ready interstitial counts as a failure of
                    // this entry.
                    if(interstitial.isReady()){
                        interstitial.show();
                    }
                    else{
                        if(interstitialListener!=null){
                            interstitialListener.onMediationFail(index);
                        }
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Logger.logError(Thread.currentThread(), "failed to load in " + getNetworkName() + ", error code : " + errorCode.name());
                    if(interstitialListener != null){
                        interstitialListener.onMediationFail(index);
                    }
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    if(interstitialListener != null){
                        interstitialListener.onMediationSuccess(index);
                    }
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // Dismissal goes to the SDK-wide interstitial handler, not to the mediation
                    // listener.
                    SdkManager.getInstance().getInterstitialHandler().notifyInterstitialClosed();
                }

            });
            interstitial.load();
        } catch (Exception e) {
            // A setup error, such as an index outside the schedule, reports failure so the
            // mediation moves to the next entry.
            if(interstitialListener != null){
                interstitialListener.onMediationFail(index);
            }
            Logger.logException(Thread.currentThread(), e);
        }

    }

    @Override
    public void startBannerAd(Context context, final BannerContainerView container, AdResponse adResponse, final int index) {
        try{
            Logger.logDebug(Thread.currentThread(), "MoPubAdapter.startBannerAd()");
            bannerPending = true;
            // A Handler built without a Looper binds to the calling thread's Looper, so this
            // method must run on a thread that has one, and the timeout runs on that thread.
            final Handler handler = new Handler();
            final Runnable timeoutRunnable = new Runnable(){
                @Override
                public void run() {
                    if(bannerPending){
                        if(bannerListener != null){
                            bannerListener.onMediationFail(index);
                            // After a timeout the listener is dropped, so the listener must be set
                            // again before a later request can report anything.
                            bannerListener = null;
                        }
                    }
                }
            };
            // Example: a banner that loads at 5 s is still added to the container, but its success
            // is not reported, because the listener was nulled at 4 s.
            handler.postDelayed(timeoutRunnable, 4000); // if doesn't respond within this time, go next

            String id = adResponse.getMediation().getSchedule().get(index).getAdUnitId();
            bannerView = new MoPubView(context);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Auto-refresh is off, so the view does not request new ads on its own after this
            // load.
            bannerView.setAutorefreshEnabled(false);
            bannerView.setAdUnitId(id);
            bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    try{
                        // Clearing the flag and cancelling the timeout first stops the timeout
                        // from also reporting failure for a request that succeeded.
                        bannerPending = false;
                        handler.removeCallbacks(timeoutRunnable);
                        // The container is emptied before the new banner is added, so the old
                        // banner does not stay beside the new one.
                        container.removeAllViewsInLayout();
                        container.removeAllViews();
                        container.addView(bannerView);
                    } catch (Exception e) {
                        Logger.logException(Thread.currentThread(), e);
                    } finally{
                        // Success is reported in finally, so it is sent even if attaching the view
                        // threw.
                        if(bannerListener != null){
                            bannerListener.onMediationSuccess(index);
                        }
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    try{
                        Logger.logError(Thread.currentThread(), "failed to load in " + getNetworkName() + ", error code : " + errorCode.name());
                        bannerPending = false;
                        handler.removeCallbacks(timeoutRunnable);
                    } catch (Exception e) {
                        Logger.logException(Thread.currentThread(), e);
                    } finally{
                        // Failure is reported in finally, so the caller still moves to the next
                        // entry if logging or cancelling threw.
                        if(bannerListener != null){
                            bannerListener.onMediationFail(index);
                        }
                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
            bannerView.loadAd();
        }
        catch (Exception e){
            // A synchronous error, such as an index outside the schedule, reports failure right
            // away instead of waiting for the timeout.
            if(bannerListener != null) {
                bannerListener.onMediationFail(index);
            }
            Logger.logException(Thread.currentThread(), e);
        }
    }

    @Override
    public void stopBannerAd() {
        if(bannerView != null){
            // The listener is detached before destroy so the destroyed view sends no callbacks,
            // and clearing bannerPending turns any posted timeout into a no-op.
            bannerView.setBannerAdListener(null);
            bannerView.destroy();
            bannerPending = false;
        }
    }
}
