/*
 * Supplies signals results asynchronously: each get submits a new SignalsCallable, built around
 * this object's provider and context, to the task runner and returns the runner's future.
 */
package unnamed;

import android.content.Context;

public final class ContextualSupplier implements TaskSupplier<SignalsResult> {

    public SignalsProvider provider;
    public TaskRunner executor;
    public Context context;

    public ContextualSupplier(SignalsProvider provider, TaskRunner executor, Context context) {
        this.provider = provider;
        this.executor = executor;
        this.context = context;
    }

    @Override public final TaskFuture<SignalsResult> get() {
        return executor.submit(new SignalsCallable(this));
    }
}
