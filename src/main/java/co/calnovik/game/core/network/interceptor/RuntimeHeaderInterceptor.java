/*
 * Adds the app's and the device's runtime data to every API request as headers. A value that is
 * not known yet is left out.
 */
package co.calnovik.game.core.network.interceptor;

import co.calnovik.game.core.manager.RuntimeInfoManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each request is rebuilt with the headers added and then passed on down the chain. Only a
 * reference to the runtime info is held, so every request reads the values as they stand at that
 * moment.
 */
public class RuntimeHeaderInterceptor implements Interceptor {
    private final RuntimeInfoManager runtimeInfo;

    public RuntimeHeaderInterceptor(RuntimeInfoManager runtimeInfo) {
        this.runtimeInfo = runtimeInfo;
    }

    /**
     * Package-private and static so that SessionInterceptor can reuse it. A null value adds
     * nothing. Any other value goes through String.valueOf, so a code of 42 is sent as "42".
     * header replaces an existing header of that name rather than adding a second one.
     */
    static void addHeader(Request.Builder builder, String name, Object value) {
        if (value != null) {
            builder.header(name, String.valueOf(value));
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder starts from a copy of the original request, so its URL, method and body pass
        // through unchanged.
        Request.Builder builder = chain.request().newBuilder();
        addHeader(builder, "X-Package", runtimeInfo.getAppPackageName());
        addHeader(builder, "X-App-Version-Name", runtimeInfo.getAppVersionName());
        addHeader(builder, "X-App-Version-Code", runtimeInfo.getAppVersionCode());
        addHeader(builder, "X-Os-Version", runtimeInfo.getOsVersion());
        addHeader(builder, "X-Sdk-Int", runtimeInfo.getSdkInt());
        addHeader(builder, "X-Brand", runtimeInfo.getBrand());
        addHeader(builder, "X-Model", runtimeInfo.getModel());
        addHeader(builder, "X-Stage", runtimeInfo.getStage());
        return chain.proceed(builder.build());
    }
}
