/*
 * Adds the session's credentials and the SDK version to every API request, and the device's
 * identity and config version once the runtime is initialized (the time request goes out before
 * that).
 */
package co.calnovik.game.core.network.interceptor;

import co.calnovik.game.core.manager.ClientConfig;
import co.calnovik.game.core.manager.RuntimeInfoManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import static co.calnovik.game.core.network.interceptor.RuntimeHeaderInterceptor.addHeader;

/**
 * The runtime info is read afresh for each request. A request sent before initialization is done
 * still gets the key, sign, session and SDK version, but none of the identity headers.
 */
public class SessionInterceptor implements Interceptor {
    private final RuntimeInfoManager runtimeInfo;
    private final ClientConfig config;

    public SessionInterceptor(RuntimeInfoManager runtimeInfo, ClientConfig config) {
        this.runtimeInfo = runtimeInfo;
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        addHeader(builder, "X-Api-Key", runtimeInfo.getApiKey());
        addHeader(builder, "X-Sign", runtimeInfo.getSign());
        addHeader(builder, "X-Session-Id", runtimeInfo.getSessionId());
        // Taken from ClientConfig rather than the runtime, so this header is set on every request,
        // including the earliest ones.
        addHeader(builder, "X-Sdk-Version", config.getVersionName());
        // All five identity headers depend on this check. Even after it passes, each one is still
        // skipped when its getter returns null, for example an app token that was never stored.
        if (runtimeInfo.isInitialized()) {
            addHeader(builder, "X-Device-Id", runtimeInfo.getDeviceId());
            addHeader(builder, "X-Install-Id", runtimeInfo.getInstallId());
            addHeader(builder, "X-Hardware-Id", runtimeInfo.getHardwareId());
            addHeader(builder, "X-App-Token", runtimeInfo.getAppToken());
            addHeader(builder, "X-Config-Version", runtimeInfo.getConfigVersion());
        }
        return chain.proceed(builder.build());
    }
}
