/*
 * Holds the SDK's runtime state (api key, sign, session id, package and version data, device
 * identity and config) and drives its one-time initialization. initialize validates its inputs and
 * fills the plain fields synchronously. It then starts AppIdentity's initialization, whose
 * callback flips initialized through onInitialized. Getters that go through getAppIdentity throw
 * NotInitializedException until that callback has run. The plain field getters return whatever has
 * been set so far.
 */
package co.calnovik.game.core.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import co.calnovik.game.core.common.InitCallback;
import co.calnovik.game.core.exception.AlreadyInitializingException;
import co.calnovik.game.core.exception.InvalidArgumentException;
import co.calnovik.game.core.exception.NotInitializedException;
import co.calnovik.game.core.util.AndroidUtils;
import co.calnovik.game.core.util.AppIdentity;
import co.calnovik.game.core.util.AppLogger;
import co.calnovik.game.core.util.AsyncTaskRunner;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Future;

public class RuntimeInfoManager {
    private static final String TAG = "RuntimeInfoManager";

    /**
     * Holds the application context weakly, so getContext returns null once the context has been
     * collected. Before initialize sets the reference, getContext throws NullPointerException.
     */
    private WeakReference<Context> contextRef;
    private ConfigManager configManager;
    private String apiKey;
    private String sessionId;
    private String packageName;
    private String appVersionName = null;
    private int appVersionCode = 0;
    private String sign;
    /**
     * initializing covers the window from initialize until AppIdentity reports done. initialized
     * is set only in onInitialized, and both flags change together under the instance lock.
     */
    private boolean initialized = false;
    private boolean initializing = false;
    private int stage;
    private AppIdentity appIdentity;
    private AsyncTaskRunner taskRunner;

    private String loadDefaultConfig(Context context) {
        AppLogger.info(TAG, "Loading default config.");
        // Looks the config up by name as a string resource at runtime. getIdentifier returns 0
        // when no such resource exists, which yields a null default config for ConfigManager.
        int resId = context.getResources().getIdentifier("AbrDefaultConfig", "string", context.getPackageName());
        if (resId == 0) {
            AppLogger.warning(TAG, "Couldn't find the default config.");
            return null;
        }
        return context.getResources().getString(resId);
    }

    private void setStageReady() {
        stage = 4;
    }

    protected void requireInitialized() {
        if (!isInitialized()) {
            throw new NotInitializedException("must call initialize before usage");
        }
    }

    protected void loadPackageInfo(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            // If the package lookup fails, both version fields keep their defaults of null and 0.
            appVersionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public void storeValue(String extraData) {
        Context context = getContext();
        // Empty extra data, or a collected context, makes this a silent no-op. Otherwise
        // getAppIdentity throws when it is called before initialization has finished.
        if (!AndroidUtils.isEmpty(extraData)) {
            if (context != null) {
                getAppIdentity().store(context, extraData);
            }
        }
    }

    public void initialize(String sign, String apiKey, Context context, final InitCallback callback) {
        // A repeat call after initialization has completed only calls back, if a callback is given.
        // A call while an initialization is still running throws AlreadyInitializingException, and
        // a rejected sign or api key ends the attempt, so a later call can start again.
        if (initialized) {
            AppLogger.warning(TAG, "Already initialized.");
            if (callback != null) {
                callback.done();
            }
            return;
        }
        synchronized (this) {
            if (initializing) {
                AppLogger.warning(TAG, "Already initializing.");
                throw new AlreadyInitializingException("already initializing");
            } else {
                AppLogger.info(TAG, "Initializing");
                initializing = true;
            }
        }
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.sign = sign;
        this.apiKey = apiKey;
        if (AndroidUtils.isEmpty(this.sign) || AndroidUtils.isEmpty(this.apiKey)) {
            AppLogger.warning(TAG, "Empty sign or api key!");
            synchronized (this) {
                initializing = false;
            }
            throw new InvalidArgumentException("sign or api cannot be empty");
        }
        // A fresh random UUID session id is made each time initialization gets this far.
        newSessionId();
        loadPackageInfo(context);
        setStageReady();
        appIdentity = new AppIdentity();
        configManager = new ConfigManager(context, loadDefaultConfig(context));
        // Initialization completes asynchronously. initialized turns true only when AppIdentity
        // calls done, which then invokes the caller's callback if one was given.
        appIdentity.initialize(context, new InitCallback() {

            @Override
            public void done() {
                onInitialized();
                if (callback != null) {
                    callback.done();
                }
            }
        });
        // submitAsync relies on this runner, which exists only after initialize has returned.
        taskRunner = new AsyncTaskRunner();
    }

    protected String newSessionId() {
        return sessionId = UUID.randomUUID().toString();
    }

    protected void onInitialized() {
        AppLogger.info(TAG, "Successfully initialized.");
        synchronized (this) {
            initializing = false;
            initialized = true;
        }
    }

    public String getDeviceId() {
        return getAppIdentity().getDeviceId();
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getSign() {
        return sign;
    }

    public String getInstallId() {
        return getAppIdentity().getInstallId();
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public int getConfigVersion() {
        return getConfigManager().getVersion();
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getAppToken() {
        return getAppIdentity().getAppToken();
    }

    public AppIdentity getAppIdentity() {
        // Throws NotInitializedException until onInitialized has run, which makes every
        // identity-backed getter fail early instead of returning null.
        requireInitialized();
        return appIdentity;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getHardwareId() {
        return getAppIdentity().getHardwareId();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getStage() {
        return stage;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getStoreName() {
        try {
            // Reads the store name from the manifest meta-data key co.fentenex.STORE and falls
            // back to "GooglePlay" when the key is absent. StoreIntentManager feeds this value
            // into its choice of store.
            ApplicationInfo ai = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("co.fentenex.STORE", "GooglePlay");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
    }

    public Future<String> submitAsync() {
        return taskRunner.submit();
    }

    public String getAppPackageName() {
        return packageName;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
