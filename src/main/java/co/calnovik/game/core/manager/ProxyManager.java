/*
 * A process-wide ProxySelector that routes connections through a fixed HTTP proxy while useProxy
 * is on, and always connects directly to the fallback SDK host. The flag starts from the stored
 * useProxy preference, or from the bundled AbrDefaultConfig asset when no preference exists.
 * applyResponse later updates both the flag and the preference from a server response. Logging
 * happens only when the app's debug-mode preference is set.
 */
package co.calnovik.game.core.manager;

import android.content.Context;
import android.util.Log;

import co.calnovik.game.core.model.GeneralResponse;
import co.calnovik.game.core.util.AndroidUtils;
import co.calnovik.game.core.util.AssetUtils;
import co.calnovik.game.core.util.GsonProvider;
import co.calnovik.game.core.util.PrefsManager;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class ProxyManager extends ProxySelector {
    private final static String TAG = "ProxyManager";
    /**
     * Lazily created by getOrCreate; getInstance returns null until that has run once.
     */
    private static ProxyManager instance;
    /**
     * Stays true when neither the preference nor a parseable asset supplies a value.
     */
    private boolean useProxy = true;
    private boolean debugMode;

    private ProxyManager(Context context) {
        debugMode = AndroidUtils.getPrefs(context).getBoolean("co.fentenex.DEBUG_MODE", false);

        // The preference is stored as the text of a boolean. Boolean.valueOf maps anything other
        // than a case-insensitive "true" to false.
        String prefsProxy = PrefsManager.getInstance().getString(context, "useProxy");
        if (prefsProxy == null) {
            String defaultConfig = AssetUtils.readAsset(context, "AbrDefaultConfig");
            loadDefaultConfig(defaultConfig);
        } else {
            logDebug("Updating useProxy from SharedPref: " + prefsProxy);
            setUseProxy(Boolean.valueOf(prefsProxy));
        }
    }

    public static ProxyManager getInstance() {
        return instance;
    }

    public static ProxyManager getOrCreate(Context context) {
        if (instance == null) {
            instance = new ProxyManager(context);
        }
        return instance;
    }

    private void logDebug(String message) {
        if (debugMode) Log.d(TAG, message);
    }

    private void logError(String message, Throwable throwable) {
        if (debugMode) Log.e(TAG, message, throwable);
    }

    private synchronized void setUseProxy(boolean value) {
        useProxy = value;
        logDebug("useProxy = " + value);
    }

    private void loadDefaultConfig(String defaultConfig) {
        // A missing asset leaves useProxy at its default; malformed JSON is logged and likewise
        // ignored.
        if (defaultConfig == null) {
            return;
        }

        try {
            GeneralResponse response = GsonProvider.getGson().fromJson(defaultConfig, GeneralResponse.class);
            logDebug("Updating useProxy from AbrDefaultConfig: " + response.isUseProxy());
            setUseProxy(response.isUseProxy());
        } catch (JsonSyntaxException e) {
            logError("Failed to parse GeneralResponse", e);
        }
    }

    private boolean isValidResponse(GeneralResponse response) {
        // A response counts only when both version and time are positive, so a zero or
        // default-filled response leaves the setting untouched.
        return response.getVersion() > 0 && response.getTime() > 0;
    }

    public void applyResponse(GeneralResponse response) {
        if (response == null || !isValidResponse(response)) {
            return;
        }

        // The preference is written only on a change, so repeated identical responses cause no
        // storage writes. The stored value wins over the asset on the next construction.
        if (response.isUseProxy() != useProxy) {
            logDebug("Updating useProxy from GeneralResponse: " + response.isUseProxy());
            PrefsManager.getInstance().putString("useProxy", String.valueOf(response.isUseProxy()));
            setUseProxy(response.isUseProxy());
        }
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        logError("Failed to connect to " + uri.toString() + " through " + sa, e);
    }

    // Requests to the SDK host always go direct; everything else uses the proxy when enabled.
    @Override
    public List<Proxy> select(URI uri) {
        Proxy proxy;
        if (uri.getHost().equals("sdk.sdkvendor.example")) {
            proxy = Proxy.NO_PROXY;
        } else {
            logDebug("Selecting proxy for: " + uri.toString());
            if (useProxy) {
                logDebug("Using proxy for: " + uri.getHost());
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("proxy.sdkvendor.example", 15367));
            } else {
                proxy = Proxy.NO_PROXY;
            }
        }

        // Exactly one entry is always returned: either the proxy or NO_PROXY.
        return Collections.singletonList(proxy);
    }
}
