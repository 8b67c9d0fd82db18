/*
 * The mediation block of the ad server's reply: the refresh rate, the schedule of networks to try
 * in order, and the eCPM option.
 */
package com.igaworks.displayad.common.model;

import java.util.List;

public class MediationInfo {
    private int refreshRate;
    private List<AdNetworkCampaign> schedule;
    private boolean useEcpmOption;

    public void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    public void setSchedule(List<AdNetworkCampaign> schedule) {
        this.schedule = schedule;
    }

    public void setUseEcpmOption(boolean useEcpmOption) {
        this.useEcpmOption = useEcpmOption;
    }

    public List<AdNetworkCampaign> getSchedule() {
        return schedule;
    }
}
