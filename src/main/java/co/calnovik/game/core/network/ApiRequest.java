/*
 * Describes one API call: a whole URL or a path on the API host, GET or POST, and a JSON body for
 * POST. build turns it into an OkHttp request.
 */
package co.calnovik.game.core.network;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiRequest {
    private static final String API_HOST = "https://api.sdkvendor.example";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private boolean post = false;
    private String body = "";

    public void setUrl(String url) {
        this.url = url;
        this.post = false;
    }

    public void setGetPath(String path) {
        setUrl(API_HOST + path);
    }

    public void setPostPath(String path) {
        setUrl(API_HOST + path);
        this.post = true;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Request build() {
        Request.Builder builder = new Request.Builder().url(url);
        if (post) {
            builder.post(RequestBody.create(JSON, body));
        }
        return builder.build();
    }
}
