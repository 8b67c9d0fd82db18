/*
 * Plays a video ad full screen from the videoURL extra; at its end it tells the host's OneSpot
 * listener and finishes.
 */
package com.igaworks.displayad.part.onespot.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.igaworks.displayad.common.SdkManager;

public class ApVideoAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                SdkManager.getInstance().getInterstitialHandler().notifyVideoComplete();
                finish();
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoURL")));
        videoView.start();
    }
}
