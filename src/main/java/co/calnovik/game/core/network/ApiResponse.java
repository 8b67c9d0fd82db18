/*
 * An API reply whose body text is read once, when it arrives, and the body closed.
 */
package co.calnovik.game.core.network;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiResponse {
    private final int code;
    private final boolean successful;
    private ApiResponseBody body;

    public ApiResponse(Response response) throws IOException {
        code = response.code();
        successful = response.isSuccessful();
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() closes the body once it has been read.
            body = new ApiResponseBody(responseBody.string());
        }
    }

    /**
     * Null only when OkHttp gave the response no body.
     */
    public ApiResponseBody getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getCode() {
        return code;
    }
}
