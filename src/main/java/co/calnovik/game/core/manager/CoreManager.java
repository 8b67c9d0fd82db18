/*
 * Joins the runtime info and the API client. initialize is the host's start: it installs the
 * process-wide ProxyManager, makes the API client once (which starts the time sync), then
 * initializes the runtime and tells the API client when that is done, so held requests go out.
 */
package co.calnovik.game.core.manager;

import android.content.Context;

import co.calnovik.game.core.common.InitCallback;

import java.net.ProxySelector;

public class CoreManager {
    private final RuntimeInfoManager runtimeInfo = new RuntimeInfoManager();
    private HttpRequestManager apiClient;

    public void initialize(String sign, String apiKey, Context context, final InitCallback callback) {
        ProxySelector.setDefault(ProxyManager.getOrCreate(context));
        synchronized (this) {
            if (apiClient == null) {
                apiClient = new HttpRequestManager(runtimeInfo, new ClientConfig());
            }
        }
        runtimeInfo.initialize(sign, apiKey, context, new InitCallback() {
            @Override
            public void done() {
                apiClient.onInitialized();
                if (callback != null) {
                    callback.done();
                }
            }
        });
    }

    /**
     * The config read at initialize; null before it.
     */
    public ConfigManager getStorage() {
        return runtimeInfo.getConfigManager();
    }

    public RuntimeInfoManager getRuntimeInfo() {
        return runtimeInfo;
    }

    public HttpRequestManager getApiClient() {
        return apiClient;
    }
}
