/*
 * One entry of a mediation schedule: the network's name, its integration key and the placement id
 * read from that key.
 */
package com.igaworks.displayad.common.model;

public class AdNetworkCampaign {
    private String networkName;
    private String integrationKey;
    private String placementId;
    private int integrationTypeCode;

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setIntegrationKey(String integrationKey) {
        this.integrationKey = integrationKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setIntegrationTypeCode(int integrationTypeCode) {
        this.integrationTypeCode = integrationTypeCode;
    }

    public String getAdNetworkCode() {
        return networkName;
    }

    public String getAdUnitId() {
        return placementId;
    }
}
