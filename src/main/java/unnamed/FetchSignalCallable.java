/*
 * A Callable built for one provider; each call returns a new FetchedSignal, so the task can be
 * submitted to any executor.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Fetches one signal for its provider. */
public final class FetchSignalCallable implements Callable<FetchedSignal> {
    public final AdFetchProvider provider;

    public FetchSignalCallable(AdFetchProvider provider) {
        this.provider = provider;
    }

    @Override
    public FetchedSignal call() {
        return new FetchedSignal();
    }
}
