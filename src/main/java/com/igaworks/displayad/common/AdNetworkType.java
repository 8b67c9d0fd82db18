/*
 * The ad networks that a mediation schedule can name, each under the name the ad server writes in
 * AdNetworkName.
 */
package com.igaworks.displayad.common;

import java.util.Locale;

public class AdNetworkType {

    public enum AdNetworkName {
        IGAW,
        FACEBOOK_AD,
        FAN,
        ADMOB,
        MOPUB;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }

        /**
         * The network of that name, case ignored, or null for a name that no adapter serves.
         */
        public static AdNetworkName fromCode(String code) {
            for (AdNetworkName networkName : values()) {
                if (networkName.name().equalsIgnoreCase(code)) {
                    return networkName;
                }
            }
            return null;
        }
    }
}
