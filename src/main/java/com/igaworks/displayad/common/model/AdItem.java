/*
 * One campaign of the ad server's reply, each field filled from the key that ResponseParser reads
 * for it.
 */
package com.igaworks.displayad.common.model;

import java.util.List;

/**
 * Holds one campaign's values as plain fields. Each setter stores its argument unchanged and each
 * getter returns it, with no checks, copies or defaults beyond Java's zero, false and null.
 * Several getters go by names other than their fields. Some fields have a setter but no getter, so
 * this class offers no way to read them back.
 */
public class AdItem {
    private int adFormat;
    /**
     * Set but never read back here, like templateType and templateData: no getter returns any of
     * them.
     */
    private String adNetworkName;
    /**
     * May be null or empty; IgaworksAdapter's firstImageUrl checks for both before taking index 0.
     */
    private List<ImageInfo> imageList;
    private String impressionUrl;
    private boolean webContent;
    private String key;
    private String name;
    private String redirectUrl;
    private String videoUrl;
    private int viewType;
    private String webData;
    private int adType;
    private String description;
    private String landscapeImageUrl;
    private String averageRating;
    private String numberOfDownloads;
    private String iconImageUrl;
    private int templateType;
    private String templateData;

    public void setAdFormat(int adFormat) {
        this.adFormat = adFormat;
    }

    public void setAdNetworkName(String adNetworkName) {
        this.adNetworkName = adNetworkName;
    }

    public void setImageList(List<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setWebContent(boolean webContent) {
        this.webContent = webContent;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWebData(String webData) {
        this.webData = webData;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLandscapeImageUrl(String landscapeImageUrl) {
        this.landscapeImageUrl = landscapeImageUrl;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setTemplateData(String templateData) {
        this.templateData = templateData;
    }

    /**
     * Returns adFormat, as given to setAdFormat.
     */
    public int getFormatCode() {
        return adFormat;
    }

    /**
     * Returns webContent, as given to setWebContent.
     */
    public boolean isWebAd() {
        return webContent;
    }

    /**
     * Returns the value given to setKey; getCampaignName likewise returns the value given to
     * setName.
     */
    public String getCampaignKey() {
        return key;
    }

    public String getCampaignName() {
        return name;
    }

    public String getCampaignDescription() {
        return description;
    }

    /**
     * Returns the very list passed to setImageList, not a copy, so a change made through either
     * reference shows in both; may be null.
     */
    public List<ImageInfo> getImages() {
        return imageList;
    }

    /**
     * The web ad's page, as WebData gives it; getWebUrl reads the same key.
     */
    public String getContentUrl() {
        return webData;
    }

    public String getWebUrl() {
        return webData;
    }

    /**
     * Returns viewType, as given to setViewType.
     */
    public int getClickAction() {
        return viewType;
    }

    public int getAdType() {
        return adType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }
}
