/*
 * The ad server's format codes, and the kinds of ad view that the SDK shows.
 */
package com.igaworks.displayad.common;

public class AdConstants {

    public enum AdFormat {
        IMAGE_INTERSITIAL(1),
        IMAGE_POPUP(2),
        WEB_INTERSTITIAL(3),
        WEB_POPUP(4),
        VIDEO_INTERSTITIAL(5),
        VIDEO_VAST(6);

        private final int code;

        AdFormat(int code) {
            this.code = code;
        }

        /**
         * The format of that code, or null for an unknown one.
         */
        public static AdFormat fromCode(int code) {
            for (AdFormat format : values()) {
                if (format.code == code) {
                    return format;
                }
            }
            return null;
        }
    }

    public enum AdType {
        IMAGE_INTERSTITIAL,
        IMAGE_POPUP,
        WEB_INTERSTITIAL,
        WEB_POPUP,
        VIDEO_INTERSTITIAL,
        VIDEO_VAST
    }
}
