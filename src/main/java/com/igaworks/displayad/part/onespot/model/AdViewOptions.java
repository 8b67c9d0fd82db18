/*
 * What an ad dialog shows: a web ad's page, or else the image, with the campaign it belongs to.
 */
package com.igaworks.displayad.part.onespot.model;

import com.igaworks.displayad.common.AdConstants.AdType;

/**
 * Plain values filled through setters. Only isWebAd, getImageUrl and getWebUrl read them back,
 * which is all OneSpotDialog uses. The ad type and the campaign key and name are stored with no
 * getter here.
 */
public class AdViewOptions {
    private AdType adType;
    /**
     * False by default, so options with only an image URL set show the image.
     */
    private boolean webAd;
    private String imageUrl;
    private String webUrl;
    private String campaignKey;
    private String campaignName;

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setWebAd(boolean webAd) {
        this.webAd = webAd;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public boolean isWebAd() {
        return webAd;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
