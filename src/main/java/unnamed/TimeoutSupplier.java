/*
 * Wraps another supplier's future with an optional timeout and a catch-all fallback. A positive
 * timeout bounds the future on the given scheduler, while zero or a negative value leaves it
 * unbounded. Any Throwable from either stage is then handed to ErrorFallback.INSTANCE on the
 * shared executor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Implements application of timeout. */
public final class TimeoutSupplier<S extends Result<?>> implements TaskSupplier<S> {

  public final TaskSupplier<S> delegate;
  public final long timeoutMillis;
  public final ScheduledExecutorService scheduler;

  public TimeoutSupplier(
      TaskSupplier<S> delegate, long timeoutMillis, ScheduledExecutorService scheduler) {
    this.delegate = delegate;
    this.timeoutMillis = timeoutMillis;
    this.scheduler = scheduler;
  }

  @Override
  public final TaskFuture<S> get() {
    TaskFuture<S> result = delegate.get();
    long localTimeout = timeoutMillis;
    if (localTimeout > 0) {
      result = FutureUtils.withTimeout(result, localTimeout, TimeUnit.MILLISECONDS, scheduler);
    }
    return FutureUtils.catching(
        result, Throwable.class, ErrorFallback.INSTANCE, ThreadPools.executor);
  }
}
