/*
 * Asks the ad server for an interstitial, popup or OneSpot ad over OkHttp, and hands the reply's
 * text, or the failure's message, to the callback on the main thread.
 */
package com.igaworks.displayad.common.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each request call builds a URL from the fixed host plus the type's path, with userKey and
 * spotKey as query parameters. It then enqueues the call on OkHttp's own threads, so the method
 * returns before any answer. Both outcomes go through answer, which posts to the main looper so
 * the callback may touch views. One client and one handler serve every request made through an
 * instance.
 */
public class AdRequest {
    private static final String AD_HOST = "https://ad.sdkvendor.example/";

    public enum RequestType {
        GET_INTERSTITIAL("interstitial"),
        GET_POPUP_AD("popup"),
        GET_ONE_SPOT("onespot");

        /**
         * The path segment added after the host for this type, such as interstitial for
         * GET_INTERSTITIAL.
         */
        private final String path;

        RequestType(String path) {
            this.path = path;
        }
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(Context context, final RequestType type, String spotKey, String userKey,
                        final AdRequestCallback callback) {
        HttpUrl url = HttpUrl.get(AD_HOST + type.path).newBuilder()
                .addQueryParameter("userKey", userKey)
                .addQueryParameter("spotKey", spotKey)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callback, type, null, e.getMessage(), true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status comes here as a non-exception with its body text; only a failed
                // connection or read reaches onFailure, with isException true.
                answer(callback, type, response.body().string(), null, false);
            }
        });
    }

    private void answer(final AdRequestCallback callback, final RequestType type, final String result,
                        final String ex, final boolean isException) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(type, result, ex, isException);
            }
        });
    }
}
