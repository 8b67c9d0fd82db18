/*
 * The ids that tell this device and this install apart, read or made once on a background thread:
 * the device's ANDROID_ID, an install id kept in the preferences, a hardware id derived from the
 * build's names, and the app token that the host stores.
 */
package co.calnovik.game.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import co.calnovik.game.core.common.InitCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppIdentity {
    private static final String INSTALL_ID_KEY = "co.fentenex.INSTALL_ID";
    private static final String APP_TOKEN_KEY = "co.fentenex.APP_TOKEN";

    private String deviceId;
    private String installId;
    private String hardwareId;
    private String appToken;

    /**
     * Calls done on the main thread once the ids are known.
     */
    public void initialize(final Context context, final InitCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrefsManager prefs = PrefsManager.getInstance();
                deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                installId = prefs.getString(appContext, INSTALL_ID_KEY);
                if (installId == null) {
                    installId = UUID.randomUUID().toString();
                    prefs.putString(INSTALL_ID_KEY, installId);
                }
                String hardware = Build.BRAND + Build.MODEL + Build.HARDWARE + Build.BOARD;
                hardwareId = UUID.nameUUIDFromBytes(hardware.getBytes(StandardCharsets.UTF_8)).toString();
                appToken = prefs.getString(appContext, APP_TOKEN_KEY);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done();
                    }
                });
            }
        }).start();
    }

    public void store(Context context, String value) {
        appToken = value;
        PrefsManager.getInstance().putString(APP_TOKEN_KEY, value);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInstallId() {
        return installId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getAppToken() {
        return appToken;
    }
}
