/*
 * The one Gson that the SDK shares.
 */
package co.calnovik.game.core.util;

import com.google.gson.Gson;

public class GsonProvider {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
