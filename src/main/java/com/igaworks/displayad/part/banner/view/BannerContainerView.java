/*
 * The host's place for a banner: the mediation adapters put the loaded network's view into it.
 */
package com.igaworks.displayad.part.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerContainerView extends FrameLayout {

    public BannerContainerView(Context context) {
        super(context);
    }

    public BannerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
