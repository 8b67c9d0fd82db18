/*
 * Thrown when an API call fails; getError holds the server's parsed error, or null when the call
 * never got a reply.
 */
package co.calnovik.game.core.exception;

import co.calnovik.game.core.model.BaseResponse;

public class ApiException extends Exception {
    private final BaseResponse error;

    public ApiException(String message, BaseResponse error) {
        super(message);
        this.error = error;
    }

    public BaseResponse getError() {
        return error;
    }
}
