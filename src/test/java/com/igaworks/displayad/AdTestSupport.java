/*
 * Records every callback the SDK makes on a host's interstitial, popup and OneSpot listeners and
 * on a mediation listener, as short strings in arrival order, so a test can compare the whole
 * sequence with one assertEquals. listenToNewSdk clears SdkManager's static instance, then
 * registers one recorder as all three listeners of the handler that getInstance returns.
 */
package com.igaworks.displayad;

import android.app.Activity;

import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.common.adapter.MediationSuccessListener;
import com.igaworks.displayad.part.onespot.OneSpotAd;
import com.igaworks.displayad.part.onespot.listener.IInterstitialEventCallbackListener;
import com.igaworks.displayad.part.onespot.listener.IOneSpotEventCallbackListener;
import com.igaworks.displayad.part.onespot.listener.IPopupEventCallbackListener;

import co.calnovik.game.core.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Records what the SDK reports to a host's listeners and to a mediation listener, in order. */
public class AdTestSupport implements IInterstitialEventCallbackListener, IPopupEventCallbackListener,
        IOneSpotEventCallbackListener, MediationSuccessListener {
    /**
     * Tests read and clear this list directly; failure entries carry the code from getErrorCode,
     * as in popup failed 3000.
     */
    public final List<String> events = new ArrayList<>();

    /** A fresh SdkManager whose OneSpotAd reports to the returned recorder. */
    public static AdTestSupport listenToNewSdk() throws Exception {
        // Done first, so that getInstance below does not hand back the instance, with its
        // listeners, left by an earlier test.
        TestSupport.setStatic(SdkManager.class, "instance", null);
        AdTestSupport events = new AdTestSupport();
        OneSpotAd ad = SdkManager.getInstance().getInterstitialHandler();
        ad.setInterstitialListener(events);
        ad.setPopupListener(events);
        ad.setOneSpotListener(events);
        return events;
    }

    public static Activity activity() {
        // setup runs the Activity through create, start and resume, so it can host dialogs and
        // record started intents.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public void OnInterstitialReceiveSuccess() { events.add("interstitial shown"); }
    public void OnInterstitialReceiveFailed(DAErrorCode code) { events.add("interstitial failed " + code.getErrorCode()); }
    public void OnInterstitialClosed() { events.add("interstitial closed"); }
    public void OnPopupAdReceiveSuccess() { events.add("popup shown"); }
    public void OnPopupAdReceiveFailed(DAErrorCode code) { events.add("popup failed " + code.getErrorCode()); }
    public void OnPopupAdClosed() { events.add("popup closed"); }
    public void OnOneSpotAdReceiveSuccess() { events.add("onespot shown"); }
    public void OnOneSpotAdReceiveFailed(DAErrorCode code) { events.add("onespot failed " + code.getErrorCode()); }
    public void OnOneSpotAdClosed() { events.add("onespot closed"); }
    public void OnVideoComplete() { events.add("video complete"); }
    /**
     * Mediation callbacks record the index they are given, as in success 1.
     */
    public void onMediationSuccess(int index) { events.add("success " + index); }
    public void onMediationFail(int index) { events.add("fail " + index); }
}
