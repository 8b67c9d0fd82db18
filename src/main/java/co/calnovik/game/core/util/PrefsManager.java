/*
 * Keeps the SDK's text values in the app's default preferences. getString remembers the
 * application context, which putString then writes with.
 */
package co.calnovik.game.core.util;

import android.content.Context;

public class PrefsManager {
    private static final PrefsManager instance = new PrefsManager();
    private Context context;

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        return instance;
    }

    public String getString(Context context, String key) {
        this.context = context.getApplicationContext();
        return AndroidUtils.getPrefs(this.context).getString(key, null);
    }

    public void putString(String key, String value) {
        AndroidUtils.getPrefs(context).edit().putString(key, value).apply();
    }
}
