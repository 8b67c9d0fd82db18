/*
 * Runs the runtime's slow reads on a background thread of its own.
 */
package co.calnovik.game.core.util;

import co.calnovik.game.core.FenteNex;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncTaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The device id, read through the SDK's runtime info.
     */
    public Future<String> submit() {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() {
                return FenteNex.getInstance().getRuntimeInfo().getDeviceId();
            }
        });
    }
}
