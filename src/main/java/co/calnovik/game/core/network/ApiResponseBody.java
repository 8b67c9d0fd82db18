/*
 * The text of an API reply's body.
 */
package co.calnovik.game.core.network;

public class ApiResponseBody {
    private final String content;

    public ApiResponseBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
