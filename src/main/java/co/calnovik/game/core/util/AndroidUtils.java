/*
 * Small Android helpers: the app's default preferences, and an emptiness test for text.
 */
package co.calnovik.game.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AndroidUtils {

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * True for null and for text of length 0.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
