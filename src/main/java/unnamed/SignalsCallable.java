/*
 * Adapts a ContextualSupplier to Callable so that signal collection can run on an executor. call
 * hands the supplier's context to the supplier's provider and returns that result unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Collects signals through its supplier's provider, in the supplier's context. */
public final class SignalsCallable implements Callable<SignalsResult> {
    private final ContextualSupplier supplier;

    public SignalsCallable(ContextualSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public SignalsResult call() {
        return supplier.provider.collect(supplier.context);
    }
}
