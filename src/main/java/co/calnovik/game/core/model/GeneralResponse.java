/*
 * The app's general config from the server, also shipped as the AbrDefaultConfig default: its
 * version and time, whether to use the proxy, and the billing config.
 */
package co.calnovik.game.core.model;

import co.calnovik.game.core.model.iab.IabConfig;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse {
    @SerializedName("version")
    private int version;
    @SerializedName("time")
    private long time;
    @SerializedName("useProxy")
    private boolean useProxy;
    @SerializedName("iabConfig")
    private IabConfig iabConfig;

    public int getVersion() {
        return version;
    }

    public long getTime() {
        return time;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public IabConfig getIabConfig() {
        return iabConfig;
    }
}
