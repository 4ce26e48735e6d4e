/*
 * A cached pool that makes threads as needed and reuses idle ones. Every thread is named
 * ads-background.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background pool of the ads code. */
public final class ThreadPools {
    public static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ads-background");
        // Daemon threads don't keep the JVM alive once they are the only threads left.
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }
}
