/*
 * Shows one ad in a dialog: a WebView with the web ad's page, or else its image, and a Close
 * button that dismisses the dialog.
 */
package com.igaworks.displayad.part.onespot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.igaworks.displayad.part.onespot.model.AdViewOptions;

/**
 * Builds its whole view in the constructor, so the dialog is ready to show once created. It holds
 * a full-size WebView, with a Close button laid over its top end corner in the same FrameLayout.
 * The URL is read from the options once, here, so later changes to those options do not reach an
 * existing dialog.
 */
public class OneSpotDialog extends Dialog {

    public OneSpotDialog(Context context, int theme, AdViewOptions options) {
        super(context, theme);
        FrameLayout root = new FrameLayout(context);
        WebView webView = new WebView(context);
        // isWebAd alone picks the source: a web ad is given its web URL even when that URL is
        // null, and the image URL is then not used.
        webView.loadUrl(options.isWebAd() ? options.getWebUrl() : options.getImageUrl());
        root.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }
}
