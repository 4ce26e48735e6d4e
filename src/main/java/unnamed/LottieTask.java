/*
 * Runs a callable that yields a TaskResult, either at construction or on a shared cached thread
 * pool. It stores the result once, then posts to the main looper to notify success listeners with
 * the value or failure listeners with the exception. A listener added after a result exists is
 * called at once on the caller's thread and is also kept in its set. The listener sets and
 * notifications are guarded by the task's monitor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
    /**
     * Shared by all tasks; a cached pool reuses idle threads and creates new ones when none are
     * free.
     */
    public static Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public final Set<ResultListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<ResultListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so that the main-thread runnable sees the result written by the worker thread.
     */
    public volatile TaskResult<T> result = null;

    public LottieTask(Callable<TaskResult<T>> callable) {
        this(callable, false);
    }

    public LottieTask(Callable<TaskResult<T>> callable, boolean runNow) {
        // With runNow the callable runs on the constructing thread, and anything it throws becomes
        // a failed result instead of escaping the constructor.
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new TaskResult<T>(e));
            }
        } else {
            DEFAULT_EXECUTOR.execute(new TaskFuture(callable));
        }
    }

    public synchronized LottieTask<T> addSuccessListener(ResultListener<T> listener) {
        // A late listener receives the stored value immediately, because the posted notification
        // may already have run; being a LinkedHashSet, the set stores a repeated listener only
        // once.
        if (result != null && result.getValue() != null) {
            listener.onResult(result.getValue());
        }
        successListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> removeSuccessListener(ResultListener<T> listener) {
        successListeners.remove(listener);
        return this;
    }

    public synchronized LottieTask<T> addFailureListener(ResultListener<Throwable> listener) {
        // Same late-delivery rule as for success listeners, applied to a stored exception.
        if (result != null && result.getException() != null) {
            listener.onResult(result.getException());
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> removeFailureListener(ResultListener<Throwable> listener) {
        failureListeners.remove(listener);
        return this;
    }

    public class TaskFuture extends FutureTask<TaskResult<T>> {
        public TaskFuture(Callable<TaskResult<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled future leaves result unset, so no listener is ever notified.
            if (isCancelled()) {
                return;
            }

            try {
                // get does not block because done runs after completion; an exception thrown by
                // the callable arrives wrapped in ExecutionException and becomes the failed
                // result.
                setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new TaskResult<T>(e));
            }
        }
    }

    public final void setResult(TaskResult<T> result) {
        // A second result is rejected with IllegalStateException, so listeners are notified at
        // most once through this path.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        postResult();
    }

    public final synchronized void notifyFailureListeners(Throwable e) {
        // Copying first lets a listener add or remove listeners during the loop without a
        // ConcurrentModificationException.
        ArrayList<ResultListener<Throwable>> listeners = new ArrayList<>(failureListeners);
        // With no failure listener the error is logged as a warning rather than silently dropped.
        if (listeners.isEmpty()) {
            WarningLog.warning("Lottie encountered an error but no failure listener was added:", e);
            return;
        }

        for (ResultListener<Throwable> l : listeners) {
            l.onResult(e);
        }
    }

    public final synchronized void notifySuccessListeners(T value) {
        for (ResultListener<T> l : new ArrayList<>(successListeners)) {
            l.onResult(value);
        }
    }

    public final void postResult() {
        // Notification always runs on the main thread, whichever thread set the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    return;
                }
                TaskResult<T> localResult = result;
                // Success is chosen only when the value is non-null; otherwise the stored
                // exception goes to the failure listeners.
                if (localResult.getValue() != null) {
                    notifySuccessListeners(localResult.getValue());
                } else {
                    notifyFailureListeners(localResult.getException());
                }
            }
        });
    }
}
