package co.calnovik.game.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import co.calnovik.game.core.manager.ProxyManager;
import co.calnovik.game.core.manager.TimeManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import sdkvendor.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test steps: fresh SDK singletons, waiting on the main looper, a host without assets. */
public final class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Drops the process-wide SDK state, as a new app process starts without it. */
    public static void resetSdk() throws Exception {
        setStatic(FenteNex.class, "instance", null);
        setStatic(ProxyManager.class, "instance", null);
        Constructor<TimeManager> time = TimeManager.class.getDeclaredConstructor();
        time.setAccessible(true);
        setStatic(TimeManager.class, "instance", time.newInstance());
    }

    /** Starts the stand-in server once; it serves ads from target/ads. */
    public static void startServer() throws Exception {
        StubServer.start(Files.createDirectories(Paths.get("target/ads")));
    }

    /** Makes the ad server answer GET /name with the text, or 404 with no body for null. */
    public static void serveAd(String name, String text) throws Exception {
        Path file = Paths.get("target/ads", name + ".json");
        Files.deleteIfExists(file);
        if (text != null) {
            Files.write(file, text.getBytes("UTF-8"));
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Starts the SDK as a host does and waits for its callback. */
    public static void initialize(Context context) throws Exception {
        final boolean[] done = {false};
        FenteNex.getInstance().getManager().initialize("sign", "api-key", context, () -> done[0] = true);
        await(() -> done[0]);
    }

    /** A host app that ships neither the AbrDefaultConfig resource nor any asset. */
    public static Context bareHost() {
        return new ContextWrapper(app()) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }
}
