/*
 * Tests how ProxyManager decides whether API traffic goes through the HTTP proxy, and how a server
 * response may change and store that choice. The choice comes from the preference, then the host's
 * asset, and is on when neither is present. Each step resets the singletons so that getOrCreate
 * builds a new manager from the given context.
 */
package co.calnovik.game.core.manager;

import co.calnovik.game.core.TestSupport;
import co.calnovik.game.core.model.GeneralResponse;
import co.calnovik.game.core.util.AndroidUtils;
import co.calnovik.game.core.util.GsonProvider;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static co.calnovik.game.core.TestSupport.app;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProxyManagerTest {
    private static final URI API = URI.create("https://api.sdkvendor.example/open/time");

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
    }

    /**
     * The first proxy in the list the selector returns for the URI.
     */
    private static Proxy selected(URI uri) {
        return ProxyManager.getInstance().select(uri).get(0);
    }

    private static GeneralResponse response(String json) {
        return GsonProvider.getGson().fromJson(json, GeneralResponse.class);
    }

    @Test
    public void useProxyComesFromThePreferenceThenTheAssetThenDefaultsOn() throws Exception {
        ProxyManager.getOrCreate(app());
        // For app() the result is NO_PROXY, so without a preference the host's asset turns the
        // proxy off.
        assertEquals(Proxy.NO_PROXY, selected(API));

        TestSupport.resetSdk();
        ProxyManager.getOrCreate(TestSupport.bareHost());
        // With no asset the default is on: the API host goes through
        // proxy.sdkvendor.example:15367, while the sdk host stays direct.
        Proxy proxy = selected(API);
        assertEquals(Proxy.Type.HTTP, proxy.type());
        InetSocketAddress address = (InetSocketAddress) proxy.address();
        assertEquals("proxy.sdkvendor.example:15367", address.getHostString() + ":" + address.getPort());
        assertEquals(Proxy.NO_PROXY, selected(URI.create("https://sdk.sdkvendor.example/open/time")));

        TestSupport.resetSdk();
        // The preference "true" outranks the asset that turned the proxy off for app().
        AndroidUtils.getPrefs(app()).edit().putString("useProxy", "true").commit();
        ProxyManager.getOrCreate(app());
        assertEquals(Proxy.Type.HTTP, selected(API).type());
    }

    @Test
    public void onlyAValidResponseChangesAndStoresTheSetting() throws Exception {
        ProxyManager manager = ProxyManager.getOrCreate(app());
        // Three rejected inputs: version 0, time 0, and null; the proxy stays off after all three.
        manager.applyResponse(response("{\"version\":0,\"time\":5,\"useProxy\":true}"));
        manager.applyResponse(response("{\"version\":2,\"time\":0,\"useProxy\":true}"));
        manager.applyResponse(null);
        assertEquals(Proxy.NO_PROXY, selected(API));

        // Only a reply with a nonzero version and a nonzero time switches the proxy on and writes
        // "true" to the preference.
        manager.applyResponse(response("{\"version\":2,\"time\":5,\"useProxy\":true}"));
        assertEquals(Proxy.Type.HTTP, selected(API).type());
        assertEquals("true", AndroidUtils.getPrefs(app()).getString("useProxy", null));
    }
}
