/*
 * Finds the Activity behind a context.
 */
package com.igaworks.displayad.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ApplicationContexts {

    /**
     * The Activity that the context is or wraps, or null when it is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
