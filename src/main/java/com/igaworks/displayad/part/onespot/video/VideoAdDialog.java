/*
 * Plays a video ad in a dialog, the given width wide and as high as the settings' ratio makes it;
 * at its end it tells the host's OneSpot listener and closes.
 */
package com.igaworks.displayad.part.onespot.video;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.part.onespot.video.common.VideoAdData;
import com.igaworks.displayad.part.onespot.video.common.VideoAdSettings;

public class VideoAdDialog extends Dialog {

    public VideoAdDialog(Context context, int theme, int width, VideoAdData videoAdData, VideoAdSettings settings) {
        super(context, theme);
        VideoView videoView = new VideoView(context);
        setContentView(videoView, new ViewGroup.LayoutParams(width, (int) (width * settings.getHeightToWidthRatio())));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                SdkManager.getInstance().getInterstitialHandler().notifyVideoComplete();
                dismiss();
            }
        });
        videoView.setVideoURI(Uri.parse(videoAdData.getVideoUrl()));
        videoView.start();
    }
}
