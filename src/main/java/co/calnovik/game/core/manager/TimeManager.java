/*
 * Holds the offset between server time and the device clock once the server's time arrives, so
 * now() reports a server-aligned time.
 */
package co.calnovik.game.core.manager;

import androidx.annotation.NonNull;

import co.calnovik.game.core.util.AppLogger;

import java.util.Date;

public class TimeManager {
    private static final String TAG = "TimeManager";

    private static TimeManager instance = new TimeManager();
    /**
     * -1 marks unsynced; isSynced treats any non-positive value as unsynced.
     */
    private long serverTime = -1;
    private long timeOffset = 0;

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        return instance;
    }

    @NonNull
    public Date now() {
        return new Date(new Date().getTime() + timeOffset);
    }

    void setServerTime(long time) {
        AppLogger.info(TAG, "Setting server time: " + time);
        serverTime = time;
        // Example: server 1000500 and device 1000000 give an offset of 500, which now() adds to
        // later device readings.
        timeOffset = time - new Date().getTime();
    }

    boolean isSynced() {
        return serverTime > 0;
    }
}
