/*
 * The video ads' shared settings: the video's height to width ratio.
 */
package com.igaworks.displayad.part.onespot.video.common;

import android.content.Context;

public class VideoAdSettings {
    private static VideoAdSettings instance;
    private final float heightToWidthRatio = 9f / 16f;

    public static synchronized VideoAdSettings getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAdSettings();
        }
        return instance;
    }

    public float getHeightToWidthRatio() {
        return heightToWidthRatio;
    }
}
