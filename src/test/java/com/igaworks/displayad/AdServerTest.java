/*
 * Drives the SDK's OneSpotAd handler against the local ad server that TestSupport starts, and
 * checks what the host's listeners hear through the AdTestSupport recorder. Each check goes
 * through request, which sets the server's reply for one ad kind, clears the recorder, asks for
 * that kind and blocks until the first event arrives. closeLatestDialog then dismisses the shown
 * dialog and waits for a second event. The recorder is reused across requests within a test, so
 * every request clears it before asking.
 */
package com.igaworks.displayad;

import android.app.Activity;
import android.content.Intent;

import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.part.onespot.OneSpotAd;
import com.igaworks.displayad.part.onespot.video.ApVideoAdActivity;
import com.igaworks.displayad.part.onespot.video.VideoAdDialog;

import co.calnovik.game.core.TestSupport;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static co.calnovik.game.core.TestSupport.serveAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdServerTest {
    /**
     * A one-campaign reply with AdFormat 5 and a video URL. The failure test changes AdFormat to 6
     * and expects onespot failed 9999 instead of a video.
     */
    private static final String VIDEO = "{\"ResultCode\":1,\"CampaignList\":[{\"AdFormat\":5,\"ADType\":2,"
            + "\"VideoURL\":\"http://ad/v.mp4\",\"AverageRating\":4.5}]}";
    private AdTestSupport events;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        events = AdTestSupport.listenToNewSdk();
        activity = AdTestSupport.activity();
    }

    /** Asks the ad server for the kind of ad and waits for the host's first report. */
    private void request(String kind, String reply) throws Exception {
        serveAd(kind, reply);
        // Cleared after serveAd and before the request, so the await below and the assertions see
        // only this request's events.
        events.events.clear();
        OneSpotAd ad = SdkManager.getInstance().getInterstitialHandler();
        if (kind.equals("interstitial")) {
            ad.requestInterstitial(activity, "user");
        } else if (kind.equals("popup")) {
            ad.requestPopup(activity, "user");
        } else {
            ad.requestOneSpot(activity, "user");
        }
        // Returns as soon as one event is recorded; a close event comes only later, after
        // closeLatestDialog.
        TestSupport.await(() -> !events.events.isEmpty());
    }

    private void closeLatestDialog() throws Exception {
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.await(() -> events.events.size() > 1);
    }

    @Test
    public void interstitialShowsTheOwnAdOrRunsTheMediationChain() throws Exception {
        request("interstitial", AdResponseTest.OWN_AD);
        closeLatestDialog();
        assertEquals(Arrays.asList("interstitial shown", "interstitial closed"), events.events);

        // Even through a mediation reply the host must hear exactly shown then closed, with no
        // extra event from the mediation chain.
        request("interstitial", AdResponseTest.mediation("inmobi", "x", "mopub", "", "fan", "", "admob", "admob-1"));
        closeLatestDialog();
        assertEquals(Arrays.asList("interstitial shown", "interstitial closed"), events.events);

        // Here no entry shows, and the whole request is reported once, as failure 5002.
        request("interstitial", AdResponseTest.mediation("mopub", "", "admob", ""));
        assertEquals(Arrays.asList("interstitial failed 5002"), events.events);
    }

    @Test
    public void failuresAreReportedAsTheCodeSays() throws Exception {
        // A null reply fails with 9999, while the 3000 of a ResultCode-only reply is passed
        // through as the failure code.
        request("popup", null);
        assertEquals(Arrays.asList("popup failed 9999"), events.events);
        request("popup", "{\"ResultCode\":3000}");
        assertEquals(Arrays.asList("popup failed 3000"), events.events);
        request("onespot", "{\"ResultCode\":1}");
        assertEquals(Arrays.asList("onespot failed 9999"), events.events);
        request("onespot", VIDEO.replace("\"AdFormat\":5", "\"AdFormat\":6"));
        assertEquals(Arrays.asList("onespot failed 9999"), events.events);

        // Sends the SDK's connections to a proxy at a local port; the request below is then
        // expected to fail with 5000 instead of reaching the ad server.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 9)));
        try {
            events = AdTestSupport.listenToNewSdk();
            request("interstitial", AdResponseTest.OWN_AD);
            assertEquals(Arrays.asList("interstitial failed 5000"), events.events);
        } finally {
            // In finally so that a failed assertion still unsets the default proxy selector before
            // other tests run.
            ProxySelector.setDefault(null);
        }
    }

    @Test
    public void oneSpotVideoPlaysInTheActivityWhenPortraitAndInADialogWhenLandscape() throws Exception {
        request("onespot", VIDEO);
        assertEquals(Arrays.asList("onespot shown"), events.events);
        // In portrait the video goes to ApVideoAdActivity, which gets the reply's VideoURL and
        // ADType as extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApVideoAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://ad/v.mp4", started.getStringExtra("videoURL"));
        assertEquals(2, started.getIntExtra("ADType", 0));

        // Landscape needs a new Activity built under the +land qualifier; the same reply then
        // shows a VideoAdDialog instead.
        RuntimeEnvironment.setQualifiers("+land");
        activity = AdTestSupport.activity();
        request("onespot", VIDEO);
        assertEquals(Arrays.asList("onespot shown"), events.events);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoAdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        events.events.clear();
        // Asked with the application context rather than an Activity, the request is expected to
        // fail with 200.
        SdkManager.getInstance().getInterstitialHandler().requestOneSpot(TestSupport.app(), "user");
        TestSupport.await(() -> !events.events.isEmpty());
        assertEquals(Arrays.asList("onespot failed 200"), events.events);
    }
}
