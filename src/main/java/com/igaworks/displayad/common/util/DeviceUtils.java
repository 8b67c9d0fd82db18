/*
 * The device's screen state.
 */
package com.igaworks.displayad.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    /**
     * Square or undefined orientation counts as not portrait, since only the exact portrait value
     * passes.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
