/*
 * The ad server's reply: its flags, result code and message, the campaigns to show, the mediation
 * block and the close button's resource.
 */
package com.igaworks.displayad.common.model;

import java.util.List;

/**
 * Holds the reply's values as its setters give them. Only the campaign list, the mediation block
 * and the result code can be read back. The test flag, the result flag, the message and the close
 * button resource have no getter in this class.
 */
public class AdResponse {
    private boolean test;
    private boolean result;
    private int resultCode;
    private String resultMessage;
    /**
     * Null or empty when the reply carries no campaign; ResponseUtils.hasAd treats both cases as
     * no ad.
     */
    private List<AdItem> campaignList;
    private MediationInfo mediation;
    private String closeButtonResource;

    public void setTest(boolean test) {
        this.test = test;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setCampaignList(List<AdItem> campaignList) {
        this.campaignList = campaignList;
    }

    public void setMediation(MediationInfo mediation) {
        this.mediation = mediation;
    }

    public void setCloseButtonResource(String closeButtonResource) {
        this.closeButtonResource = closeButtonResource;
    }

    public List<AdItem> getAdItems() {
        return campaignList;
    }

    public MediationInfo getMediation() {
        return mediation;
    }

    public int getResultCode() {
        return resultCode;
    }
}
