/*
 * Holds the display-ad part's shared objects: the ad server request manager and the OneSpotAd that
 * the host takes its listeners' reports from, so a mediated ad's close and a video's end reach
 * them.
 */
package com.igaworks.displayad.common;

import com.igaworks.displayad.common.parser.AdRequest;
import com.igaworks.displayad.part.onespot.OneSpotAd;

public class SdkManager {
    private static SdkManager instance;
    private final AdRequest requestManager = new AdRequest();
    private final OneSpotAd interstitialHandler = new OneSpotAd();

    private SdkManager() {
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public AdRequest getRequestManager() {
        return requestManager;
    }

    public OneSpotAd getInterstitialHandler() {
        return interstitialHandler;
    }
}
