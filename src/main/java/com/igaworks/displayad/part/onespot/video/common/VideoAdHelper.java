/*
 * Readies the activity that shows a video ad: its volume keys set the media volume.
 */
package com.igaworks.displayad.part.onespot.video.common;

import android.app.Activity;
import android.media.AudioManager;

public class VideoAdHelper {

    public static void initialize(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
