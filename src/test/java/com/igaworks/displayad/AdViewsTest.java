/*
 * Checks the SDK's views and mediation adapters directly, without the ad server. It covers banners
 * and interstitials through each adapter against the stubbed ad SDKs, the MoPub banner timeout,
 * the OneSpot image and web dialog, and the video activity and dialog. The stubs answer loads by
 * posting to the main looper, so each step is followed by idle, which runs those posts before the
 * next assertion. setUp gives every test a new recorder hooked to the SDK, a started Activity and
 * an empty BannerContainerView.
 */
package com.igaworks.displayad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.VideoView;

import com.igaworks.displayad.common.adapter.AdNetworkAdapter;
import com.igaworks.displayad.common.adapter.AdmobAdapter;
import com.igaworks.displayad.common.adapter.FacebookAudienceNetworkAdapter;
import com.igaworks.displayad.common.adapter.IgaworksAdapter;
import com.igaworks.displayad.common.adapter.MoPubAdapter;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.parser.ResponseParser;
import com.igaworks.displayad.part.banner.view.BannerContainerView;
import com.igaworks.displayad.part.onespot.dialog.OneSpotDialog;
import com.igaworks.displayad.part.onespot.model.AdViewOptions;
import com.igaworks.displayad.part.onespot.video.ApVideoAdActivity;
import com.igaworks.displayad.part.onespot.video.VideoAdDialog;
import com.igaworks.displayad.part.onespot.video.common.VideoAdData;
import com.igaworks.displayad.part.onespot.video.common.VideoAdSettings;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private AdTestSupport events;
    private Activity activity;
    private BannerContainerView container;

    @Before
    public void setUp() throws Exception {
        events = AdTestSupport.listenToNewSdk();
        activity = AdTestSupport.activity();
        container = new BannerContainerView(activity);
    }

    /**
     * Runs every task queued on the main looper, including the load results that the stubbed ad
     * views post there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search from view. It returns the view itself if it matches, else the
     * first matching descendant, or null when none is of the type.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachAdapterShowsABannerAndAnInterstitialAndReportsByIndex() {
        AdResponse served = ResponseParser.parseResponse(AdResponseTest.RESPONSE);
        AdResponse unserved = ResponseParser.parseResponse(AdResponseTest.mediation("mopub", "x", "fan", ""));
        // For each adapter the expected order is served banner success, unserved banner fail,
        // served interstitial success, its close, and unserved interstitial fail, all at index 1.
        for (AdNetworkAdapter adapter : Arrays.asList(new MoPubAdapter(), new FacebookAudienceNetworkAdapter(),
                new AdmobAdapter(), new IgaworksAdapter())) {
            events.events.clear();
            // Emptied for each adapter so the child count checks only the banner this adapter
            // added.
            container.removeAllViews();
            adapter.setBannerMediationSuccessListener(events);
            adapter.setInterstitialMediationSuccessListener(events);
            adapter.startBannerAd(activity, container, served, 1);
            idle();
            assertEquals(1, container.getChildCount());
            adapter.startBannerAd(activity, container, unserved, 1);
            idle();
            adapter.showInterstitial(activity, served, 1);
            idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            adapter.showInterstitial(activity, unserved, 1);
            idle();
            assertEquals(adapter.getNetworkName(), Arrays.asList("success 1", "fail 1", "success 1",
                    "interstitial closed", "fail 1"), events.events);
        }
    }

    @Test
    public void moPubBannerTimesOutAfterFourSecondsAndStops() throws Exception {
        final MoPubAdapter adapter = new MoPubAdapter();
        final AdResponse served = ResponseParser.parseResponse(AdResponseTest.RESPONSE);
        adapter.setBannerMediationSuccessListener(events);
        HandlerThread thread = new HandlerThread("banner");
        thread.start();
        // Started on a HandlerThread, so idling that looper for four seconds runs the adapter's
        // timeout while the stub's load result, posted to the main looper, is still queued.
        new android.os.Handler(thread.getLooper()).post(() -> adapter.startBannerAd(activity, container, served, 0));
        shadowOf(thread.getLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("fail 0"), events.events);
        // Running the late load result adds the banner but must not report a second outcome after
        // the timeout.
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("fail 0"), events.events);
        thread.quit();

        adapter.setBannerMediationSuccessListener(events);
        adapter.startBannerAd(activity, container, served, 0);
        adapter.stopBannerAd();
        // After stopBannerAd, five seconds pass the four-second timeout. The list must still hold
        // only the earlier fail 0, so stopping silences both the load report and the timeout
        // report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("fail 0"), events.events);
    }

    @Test
    public void oneSpotDialogShowsTheImageOrWebAdAndClosesOnItsButton() {
        AdViewOptions options = new AdViewOptions();
        options.setImageUrl("http://img/1.png");
        options.setWebUrl("http://ad/page");
        OneSpotDialog image = new OneSpotDialog(activity, android.R.style.Theme_Translucent_NoTitleBar, options);
        image.show();
        View root = image.getWindow().getDecorView();
        // In image mode the WebView loads the image URL, not the web URL.
        assertEquals("http://img/1.png", shadowOf((WebView) find(root, WebView.class)).getLastLoadedUrl());
        Button close = (Button) find(root, Button.class);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertFalse(image.isShowing());

        // The same options object, now marked as a web ad, makes a new dialog load the web URL
        // instead.
        options.setWebAd(true);
        OneSpotDialog web = new OneSpotDialog(activity, android.R.style.Theme_Translucent_NoTitleBar, options);
        assertEquals("http://ad/page", shadowOf((WebView) find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void videoPlaysItsUrlAndReportsItsEnd() {
        ApVideoAdActivity player = Robolectric.buildActivity(ApVideoAdActivity.class,
                new Intent().putExtra("videoURL", "http://ad/video.mp4")).setup().get();
        VideoView video = (VideoView) find(player.getWindow().getDecorView(), VideoView.class);
        assertEquals("http://ad/video.mp4", shadowOf(video).getVideoURIString());
        // Robolectric plays no media, so the test calls the completion listener itself with a null
        // player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());

        VideoAdData data = new VideoAdData();
        data.setVideoUrl("http://ad/video2.mp4");
        Dialog dialog = new VideoAdDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen, 320, data,
                VideoAdSettings.getInstance(activity));
        dialog.show();
        video = (VideoView) find(dialog.getWindow().getDecorView(), VideoView.class);
        assertEquals("http://ad/video2.mp4", shadowOf(video).getVideoURIString());
        // Given 320, the dialog is expected to make the video 180 high.
        assertEquals(180, video.getLayoutParams().height);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertFalse(dialog.isShowing());
        // Both the activity and the dialog report their end to the OneSpot listener that
        // listenToNewSdk registered.
        assertEquals(Arrays.asList("video complete", "video complete"), events.events);
    }
}
