/*
 * Supplies a signal by submitting a FetchSignalCallable bound to this provider to the executor and
 * returning its pending result; the context argument is not kept.
 */
package unnamed;

import android.content.Context;

public final class AdFetchProvider implements SignalProvider<FetchedSignal> {
    public final ResultExecutor taskProvider;

    public AdFetchProvider(Context context, ResultExecutor taskProvider) {
        this.taskProvider = taskProvider;
    }

    @Override
    public final PendingResult<FetchedSignal> fetch() {
        return this.taskProvider.submit(new FetchSignalCallable(this));
    }
}
