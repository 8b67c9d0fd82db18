/*
 * Robolectric tests of SDK start-up through the core manager and of the runtime info it fills.
 * Each test begins from reset singletons with the secure Android id set to "device-1", so the
 * device id can be checked against a known value. Initialisation is asynchronous: a test starts
 * it, then spins the main looper through TestSupport.await until the callback has run. Later tests
 * reuse that flow to check argument rejection, the app token and install id surviving a fresh SDK,
 * and the server-time offset.
 */
package co.calnovik.game.core.manager;

import android.provider.Settings;

import co.calnovik.game.core.FenteNex;
import co.calnovik.game.core.TestSupport;
import co.calnovik.game.core.exception.AlreadyInitializingException;
import co.calnovik.game.core.exception.InvalidArgumentException;
import co.calnovik.game.core.exception.NotInitializedException;

import java.net.ProxySelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static co.calnovik.game.core.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {
    /**
     * Fetched in setUp after resetSdk, so each test reads the runtime belonging to that test's SDK
     * instance.
     */
    private RuntimeInfoManager runtime;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
        // Fixes the secure Android id so that getDeviceId can be asserted as "device-1" later.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        runtime = FenteNex.getInstance().getRuntimeInfo();
    }

    @Test
    public void initializeFillsTheRuntimeAndCallsBackOnceDone() throws Exception {
        final int[] calls = {0};
        FenteNex.getInstance().getManager().initialize("sign", "api-key", app(), () -> calls[0]++);
        // Checked before awaiting: right after initialize returns, the runtime still throws
        // NotInitializedException, and a second initialize throws AlreadyInitializingException, so
        // the work finishes later on the main looper.
        assertThrows(NotInitializedException.class, runtime::getDeviceId);
        assertThrows(AlreadyInitializingException.class,
                () -> FenteNex.getInstance().getManager().initialize("sign", "api-key", app(), null));
        TestSupport.await(() -> calls[0] > 0);

        // The rejected second call adds no callback run, so the counter is exactly 1.
        assertEquals(1, calls[0]);
        assertNotNull(runtime.getSessionId());
        assertEquals("co.calnovik.game.host", runtime.getAppPackageName());
        assertEquals("1.2", runtime.getAppVersionName());
        assertEquals(3, runtime.getAppVersionCode());
        // 7 is read from the host's default config; configVersionIsZeroWithoutADefaultConfig shows
        // 0 when that resource is absent.
        assertEquals(7, runtime.getConfigVersion());
        assertEquals("device-1", runtime.getDeviceId());
        assertNotNull(runtime.getInstallId());
        assertNotNull(runtime.getHardwareId());
        assertNull(runtime.getAppToken());
        // Start-up installs the ProxyManager singleton as the JVM-wide default ProxySelector.
        assertSame(ProxyManager.getInstance(), ProxySelector.getDefault());
        assertNotNull(FenteNex.getInstance().getApiClient());
        // Calling the runtime's initialize again once start-up is done must return without
        // throwing.
        runtime.initialize("sign", "api-key", app(), null);
    }

    @Test
    public void configVersionIsZeroWithoutADefaultConfig() throws Exception {
        // bareHost supplies only system resources and no assets, so no default config can be read
        // and no general response is stored.
        TestSupport.initialize(TestSupport.bareHost());
        assertEquals(0, runtime.getConfigVersion());
        assertNull(FenteNex.getInstance().getManager().getStorage().getGeneralResponse());
    }

    @Test
    public void emptySignOrApiKeyIsRejected() throws Exception {
        assertThrows(InvalidArgumentException.class,
                () -> FenteNex.getInstance().getManager().initialize("", "api-key", app(), null));
        // null is rejected just as "" is; the initialize that follows succeeds, so the failed
        // calls leave the manager free to start.
        assertThrows(InvalidArgumentException.class,
                () -> FenteNex.getInstance().getManager().initialize("sign", null, app(), null));
        TestSupport.initialize(app());
    }

    @Test
    public void storedValueBecomesTheAppTokenAndTheInstallIdIsKept() throws Exception {
        TestSupport.initialize(app());
        String installId = runtime.getInstallId();
        runtime.storeValue("token-1");
        assertEquals("token-1", runtime.getAppToken());
        // submitAsync completes with the device id, "device-1" in this setup.
        assertEquals("device-1", runtime.submitAsync().get());

        // resetSdk clears only the static singletons, so after a second start the token and the
        // same install id must come back from the app's persistent storage.
        TestSupport.resetSdk();
        TestSupport.initialize(app());
        assertEquals("token-1", FenteNex.getInstance().getRuntimeInfo().getAppToken());
        assertEquals(installId, FenteNex.getInstance().getRuntimeInfo().getInstallId());
    }

    @Test
    public void nowFollowsTheServerTime() {
        TimeManager time = TimeManager.getInstance();
        // Unsynced until a server time is given; after setting it one hour ahead, now() must run
        // about 3,600,000 ms ahead of the local clock, within 1 s.
        assertTrue(!time.isSynced());
        time.setServerTime(System.currentTimeMillis() + 3600000L);
        assertTrue(time.isSynced());
        long offset = time.now().getTime() - System.currentTimeMillis();
        assertTrue(Math.abs(offset - 3600000L) < 1000);
    }
}
