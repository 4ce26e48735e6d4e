/*
 * Callers can wait on getPendingWrite() before reading getResponse().
 */
package unnamed;

import java.util.concurrent.Future;

/** Where a response comes from, with any write still pending before it. */
public interface ResponseSource {
    Future<?> getPendingWrite();

    Response getResponse();
}
