/*
 * The look of the video ad's dialog.
 */
package com.igaworks.displayad.part.onespot.video.common;

import android.content.Context;

public class VideoAdConfig {

    public static int getTheme(Context context) {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }
}
