/*
 * The client's own settings sent with each session: the SDK's version name.
 */
package co.calnovik.game.core.manager;

public class ClientConfig {
    private static final String SDK_VERSION_NAME = "1.0.0";

    public String getVersionName() {
        return SDK_VERSION_NAME;
    }
}
