/*
 * Builds new TaskFutures that follow an input future. withTimeout races the input against a
 * scheduled timer, and catching turns one type of failure into a fallback value. Both pass results
 * through complete, which strips one CompletionException layer so that callers see the real cause.
 */
package unnamed;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/** Combinators over TaskFuture. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Fails with TimeoutException, and cancels input, when input is not done in time. */
    public static <V> TaskFuture<V> withTimeout(TaskFuture<V> input, long time, TimeUnit unit,
            ScheduledExecutorService scheduler) {
        TaskFuture<V> output = new TaskFuture<>();
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            // The input is cancelled only when this timeout is what settles output; if the input
            // has already settled output, this failure is dropped.
            if (output.completeExceptionally(new TimeoutException("Timed out after " + time + " " + unit))) {
                input.cancel(true);
            }
        }, time, unit);
        input.whenComplete((value, error) -> {
            // Stops a timer that has not fired yet, without interrupting one that is already
            // running.
            timer.cancel(false);
            complete(output, value, error);
        });
        return output;
    }

    /** Replaces a failure of the given type by the fallback's value, computed on executor. */
    @SuppressWarnings("unchecked")
    public static <V, X extends Throwable> TaskFuture<V> catching(TaskFuture<V> input, Class<X> type,
            Function<? super X, ?> fallback, Executor executor) {
        TaskFuture<V> output = new TaskFuture<>();
        input.whenComplete((value, error) -> {
            // Example: a CompletionException wrapping an IOException, with type IOException,
            // reaches the fallback as the IOException itself. A success, or a failure of any other
            // type, passes straight through.
            Throwable cause = unwrap(error);
            if (cause == null || !type.isInstance(cause)) {
                complete(output, value, cause);
                return;
            }
            executor.execute(() -> {
                try {
                    output.complete((V) fallback.apply(type.cast(cause)));
                } catch (Throwable e) {
                    // If the fallback throws, output fails with that exception.
                    output.completeExceptionally(e);
                }
            });
        });
        return output;
    }

    private static <V> void complete(TaskFuture<V> output, V value, Throwable error) {
        if (error == null) {
            output.complete(value);
        } else {
            output.completeExceptionally(unwrap(error));
        }
    }

    private static Throwable unwrap(Throwable error) {
        return error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
    }
}
