/*
 * Receives the outcome of an async API request: an IOException, or the response with its body
 * already read. build adapts it to the OkHttp callback that the client enqueues with.
 */
package co.calnovik.game.core.common;

import co.calnovik.game.core.network.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ResponseCallback {

    /**
     * Stands in for a missing callback and ignores both outcomes.
     */
    public static final ResponseCallback EmptyCallback = new ResponseCallback() {
        @Override
        public void onFailure(IOException e) {
        }

        @Override
        public void onResponse(ApiResponse response) {
        }
    };

    public abstract void onFailure(IOException e);

    public abstract void onResponse(ApiResponse response);

    public Callback build() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResponseCallback.this.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseCallback.this.onResponse(new ApiResponse(response));
            }
        };
    }
}
