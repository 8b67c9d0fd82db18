/*
 * Questions about an ad server reply, and the trimming of its mediation schedule to the networks
 * that this app can show.
 */
package com.igaworks.displayad.common.util;

import com.igaworks.displayad.common.AdNetworkType.AdNetworkName;
import com.igaworks.displayad.common.adapter.AdNetworkAdapter;
import com.igaworks.displayad.common.adapter.AdapterFactory;
import com.igaworks.displayad.common.model.AdNetworkCampaign;
import com.igaworks.displayad.common.model.AdResponse;

import java.util.Iterator;

public class ResponseUtils {

    public static boolean hasAd(AdResponse adResponse) {
        return adResponse != null && CollectionUtils.isNotEmpty(adResponse.getAdItems());
    }

    public static boolean hasNoAd(AdResponse adResponse) {
        return !hasAd(adResponse);
    }

    public static boolean isMediation(AdResponse adResponse) {
        return adResponse != null && adResponse.getMediation() != null
                && CollectionUtils.isNotEmpty(adResponse.getMediation().getSchedule());
    }

    /**
     * Drops the schedule entries whose network has no adapter or whose SDK is missing.
     */
    public static void prepareMediation(AdResponse adResponse) {
        Iterator<AdNetworkCampaign> schedule = adResponse.getMediation().getSchedule().iterator();
        while (schedule.hasNext()) {
            AdNetworkAdapter adapter = AdapterFactory.getAdapter(AdNetworkName.fromCode(schedule.next().getAdNetworkCode()));
            if (adapter == null) {
                schedule.remove();
                continue;
            }
            try {
                adapter.checkValidMediation();
            } catch (Throwable t) {
                // A missing SDK shows as a linkage error, not an exception.
                schedule.remove();
            }
        }
    }
}
