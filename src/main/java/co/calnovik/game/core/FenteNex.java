/*
 * The SDK's entry point: one lazily made instance holding the CoreManager, through which the host
 * initializes the SDK and the billing and store code reach the runtime info and the API client.
 */
package co.calnovik.game.core;

import co.calnovik.game.core.manager.CoreManager;
import co.calnovik.game.core.manager.HttpRequestManager;
import co.calnovik.game.core.manager.RuntimeInfoManager;

public class FenteNex {
    private static FenteNex instance;
    private final CoreManager manager = new CoreManager();

    private FenteNex() {
    }

    public static synchronized FenteNex getInstance() {
        if (instance == null) {
            instance = new FenteNex();
        }
        return instance;
    }

    public CoreManager getManager() {
        return manager;
    }

    public RuntimeInfoManager getRuntimeInfo() {
        return manager.getRuntimeInfo();
    }

    /**
     * Null until the host has called initialize on the manager.
     */
    public HttpRequestManager getApiClient() {
        return manager.getApiClient();
    }
}
