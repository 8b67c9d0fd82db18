/*
 * Sends API requests over one OkHttp client whose interceptors add runtime and session headers,
 * and holds async requests back until the runtime is initialized and the server time is synced.
 * The constructor starts a time sync at once. send goes through dispatch, which either enqueues
 * the call on the client or parks it in pendingRequests. sendPending drains that queue once
 * isReady holds, and it is triggered both by a successful time sync and by onInitialized. The sync
 * and async paths each retry once against a fallback host when the host name can't be resolved.
 */
package co.calnovik.game.core.manager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import co.calnovik.game.core.common.JsonUtils;
import co.calnovik.game.core.common.ResponseCallback;
import co.calnovik.game.core.exception.ApiException;
import co.calnovik.game.core.network.ApiRequest;
import co.calnovik.game.core.network.ApiResponse;
import co.calnovik.game.core.network.ApiResponseBody;
import co.calnovik.game.core.network.interceptor.RuntimeHeaderInterceptor;
import co.calnovik.game.core.network.interceptor.SessionInterceptor;
import co.calnovik.game.core.util.AppLogger;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Queue;

public class HttpRequestManager {
    private static final String TAG = "HttpRequestManager";

    /**
     * Requests parked by send while the manager isn't ready, drained in FIFO order by sendPending.
     * dispatch and sendPending hold the instance lock, so no request is parked after the drain
     * that should have sent it.
     */
    private Queue<PendingRequest> pendingRequests;
    private OkHttpClient httpClient;
    private RuntimeInfoManager runtimeInfo;
    /**
     * Set while a time request is in flight, so repeated syncServerTime calls don't start a second
     * one. It is cleared when the request fails or its reply holds no time.
     */
    private boolean timeSyncing = false;

    public HttpRequestManager(RuntimeInfoManager runtimeInfo, ClientConfig config) {
        this.runtimeInfo = runtimeInfo;
        this.pendingRequests = new LinkedList<PendingRequest>();
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(new RuntimeHeaderInterceptor(runtimeInfo))
                .addInterceptor(new SessionInterceptor(runtimeInfo, config))
                .build();
        // This runs before any send call. The time request itself goes out with wait=false, so it
        // isn't held behind the readiness it is meant to establish.
        syncServerTime();
    }

    // Retries once against the fallback host when the original host can't be resolved.
    private Callback wrapCallback(final Request request, final Callback requestCallback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof UnknownHostException) {
                    AppLogger.warning(TAG, "Retrying async request due to: ");
                    // The retry enqueues with the unwrapped callback, so a second
                    // UnknownHostException goes straight to the caller instead of retrying again.
                    httpClient.newCall(rehostRequest(request)).enqueue(requestCallback);
                } else {
                    requestCallback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                requestCallback.onResponse(call, response);
            }
        };
    }

    /**
     * Keeps the scheme, path, query, headers and body of the request and swaps only the URL host
     * for the fallback host.
     */
    private Request rehostRequest(Request request) {
        HttpUrl newUrl = request.url().newBuilder()
                .host("sdk.sdkvendor.example")
                .build();
        return request.newBuilder()
                .url(newUrl)
                .build();
    }

    private ApiResponse executeSync(ApiRequest request) throws IOException {
        Request builtRequest = request.build();
        Response response;
        try {
            response = httpClient.newCall(builtRequest).execute();
        } catch (UnknownHostException e) {
            AppLogger.error(TAG, "Retrying sync request due to: ", e);
            // Only UnknownHostException triggers this retry; other IOExceptions, and any failure
            // of the retry itself, propagate to the caller.
            response = httpClient.newCall(rehostRequest(builtRequest)).execute();
        }
        return new ApiResponse(response);
    }

    private synchronized void dispatch(ApiRequest request, ResponseCallback callback, boolean wait) {
        // wait=false bypasses readiness, as syncServerTime needs, and wait=true also sends at once
        // when ready. Otherwise the request is queued before sendPending is tried, so a time sync
        // that failed earlier is started again and the request goes out with the next drain.
        if (isReady() || !wait) {
            sendAsync(request, callback);
        } else {
            enqueuePending(request, callback);
            sendPending();
        }
    }

    private void enqueuePending(ApiRequest request, ResponseCallback callback) {
        pendingRequests.add(new PendingRequest(request, callback));
    }

    private boolean isReady() {
        return runtimeInfo.isInitialized() && TimeManager.getInstance().isSynced();
    }

    private synchronized void sendPending() {
        AppLogger.info(TAG, "Sending pending requests.");
        if (pendingRequests.isEmpty()) {
            return;
        }
        // Not ready yet: kick off a time sync and keep the queue. The sync is a no-op if one is
        // already running or the time is already synced, and a successful sync calls back here.
        if (!isReady()) {
            syncServerTime();
            return;
        }
        while (!pendingRequests.isEmpty()) {
            PendingRequest pendingRequest = pendingRequests.poll();
            sendAsync(pendingRequest.getRequest(), pendingRequest.getCallback());
        }
    }

    private void sendAsync(ApiRequest request, ResponseCallback callback) {
        Request req = request.build();
        // A null callback is replaced with ResponseCallback.EmptyCallback, so build and the
        // wrapped callback always have a target.
        ResponseCallback cb = callback == null ? ResponseCallback.EmptyCallback : callback;
        httpClient.newCall(req).enqueue(wrapCallback(req, cb.build()));
    }

    private void syncServerTime() {
        if (timeSyncing || TimeManager.getInstance().isSynced()) {
            return;
        }
        timeSyncing = true;
        ApiRequest request = new ApiRequest();
        request.setUrl("https://api.sdkvendor.example/open/time");
        dispatch(request, new ResponseCallback() {

            @Override
            public void onFailure(IOException e) {
                timeSyncing = false;
            }

            @Override
            public void onResponse(ApiResponse response) {
                ApiResponseBody body = response.getBody();
                if (body == null) {
                    timeSyncing = false;
                    return;
                }

                String content = body.getContent();
                if (response.isSuccessful() && content != null) {
                    try {
                        // The body is read as the server time in a decimal long. A
                        // NumberFormatException is caught below, leaves the offset unset and ends
                        // the sync, so the next request starts another.
                        TimeManager.getInstance().setServerTime(Long.parseLong(content));
                        timeSyncing = false;
                        // Time is now synced, so if the runtime is also initialized the parked
                        // requests go out here.
                        sendPending();
                    } catch (RuntimeException ignored) {
                        timeSyncing = false;
                    }
                } else {
                    timeSyncing = false;
                }
            }

        }, false);
    }

    /**
     * Blocks the caller's thread and runs with the host retry, then logs the body. On a
     * non-success status it throws ApiException carrying JsonUtils.parseError of the status code
     * and body; otherwise it deserializes the body into type.
     */
    public <T> T executeAndParse(ApiRequest request, Class<? extends T> type) throws ApiException, IOException {
        ApiResponse response = this.executeSync(request);
        AppLogger.info(TAG, "Sync Response: " + response.getBody().getContent());
        if (!response.isSuccessful()) {
            throw new ApiException("failed", JsonUtils.parseError(response.getCode(), response.getBody().getContent()));
        }
        return JsonUtils.fromJson(response.getBody().getContent(), type);
    }

    /**
     * Called when initialization finishes. It drains the queue, or starts a time sync if the
     * server time is not yet known.
     */
    void onInitialized() {
        AppLogger.info(TAG, "Successfully initialized.");
        sendPending();
    }

    public void send(ApiRequest request, ResponseCallback responseCallback) {
        dispatch(request, responseCallback, true);
    }

    /**
     * Pairs a request with its callback so both can be handed to sendAsync when the queue drains.
     * The callback may be null and is defaulted there.
     */
    private static class PendingRequest {

        private ApiRequest request;
        private ResponseCallback callback;

        PendingRequest(ApiRequest request, ResponseCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        public ResponseCallback getCallback() {
            return callback;
        }

        public ApiRequest getRequest() {
            return request;
        }
    }
}
