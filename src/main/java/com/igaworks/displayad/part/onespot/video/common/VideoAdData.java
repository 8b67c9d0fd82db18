/*
 * A video ad's data, copied from its AdItem for the video activity or dialog.
 */
package com.igaworks.displayad.part.onespot.video.common;

/**
 * Mutable bean whose setters store each argument unchanged and whose getters hand it back. Nothing
 * here checks or converts a value, so a null string or a zero number is kept as given. A field
 * that was never set reads as null, 0 or 0.0.
 */
public class VideoAdData {
    private int resultCode;
    private String campaignKey;
    /**
     * Held as a double, unlike the text-valued numberOfDownloads, so reading it never parses
     * anything; a rating never set reads as 0.0.
     */
    private double averageRating;
    /**
     * The image, icon, redirect, video and impression addresses are all kept as raw strings;
     * nothing in this class checks that they are well-formed URLs.
     */
    private String landscapeImageUrl;
    /**
     * Plain int with no range check here; what each value means is decided by the code that reads
     * it.
     */
    private int clickAction;
    private String campaignDescription;
    private String iconImageUrl;
    private String campaignName;
    /**
     * Kept as text, so the count is never parsed or compared as a number in this class.
     */
    private String numberOfDownloads;
    private String redirectUrl;
    private String videoUrl;
    /**
     * Like clickAction, an unchecked int whose meaning lies with its readers.
     */
    private int adType;
    private String impressionUrl;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public void setLandscapeImageUrl(String landscapeImageUrl) {
        this.landscapeImageUrl = landscapeImageUrl;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    public void setClickAction(int clickAction) {
        this.clickAction = clickAction;
    }

    public int getClickAction() {
        return clickAction;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }
}
