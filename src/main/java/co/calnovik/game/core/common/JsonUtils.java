/*
 * Reads API reply bodies: a success body into its model, and an error body into a BaseResponse
 * that carries the HTTP status as its code.
 */
package co.calnovik.game.core.common;

import co.calnovik.game.core.model.BaseResponse;
import co.calnovik.game.core.util.GsonProvider;

import com.google.gson.JsonParseException;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<? extends T> type) {
        return GsonProvider.getGson().fromJson(json, type);
    }

    /**
     * Text that is not a JSON object becomes the error's message.
     */
    public static BaseResponse parseError(int code, String content) {
        BaseResponse error = null;
        try {
            error = GsonProvider.getGson().fromJson(content, BaseResponse.class);
        } catch (JsonParseException ignored) {
        }
        if (error == null) {
            error = new BaseResponse();
            error.setMessage(content);
        }
        error.setCode(code);
        return error;
    }
}
