/*
 * Holds the default config that the app ships, a GeneralResponse JSON. A null or malformed config
 * gives none, and the version then reads 0.
 */
package co.calnovik.game.core.manager;

import android.content.Context;

import co.calnovik.game.core.model.GeneralResponse;
import co.calnovik.game.core.util.AppLogger;
import co.calnovik.game.core.util.GsonProvider;

import com.google.gson.JsonParseException;

public class ConfigManager {
    private static final String TAG = "ConfigManager";
    private GeneralResponse generalResponse;

    public ConfigManager(Context context, String defaultConfig) {
        if (defaultConfig == null) {
            return;
        }
        try {
            generalResponse = GsonProvider.getGson().fromJson(defaultConfig, GeneralResponse.class);
        } catch (JsonParseException e) {
            AppLogger.error(TAG, "Failed to parse the default config", e);
        }
    }

    public int getVersion() {
        return generalResponse == null ? 0 : generalResponse.getVersion();
    }

    public GeneralResponse getGeneralResponse() {
        return generalResponse;
    }
}
