package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An executor for the loader's work: source fetches, disk cache reads and animations. */
public final class TaskExecutor implements Executor {
  public final ExecutorService delegate;

  public TaskExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(command);
  }

  /** One thread a core, at most four, for fetches from the source. */
  public static TaskExecutor newSourceExecutor() {
    return new TaskExecutor(Executors.newFixedThreadPool(
        Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors()))));
  }

  /** One thread, so that disk cache reads and writes never run at once. */
  public static TaskExecutor newDiskCacheExecutor() {
    return new TaskExecutor(Executors.newSingleThreadExecutor());
  }

  /** One thread on small machines, two from four cores on. */
  public static TaskExecutor newAnimationExecutor() {
    return new TaskExecutor(Executors.newFixedThreadPool(
        Runtime.getRuntime().availableProcessors() >= 4 ? 2 : 1));
  }

  /** As many threads as there are fetches. */
  public static TaskExecutor newUnlimitedSourceExecutor() {
    return new TaskExecutor(Executors.newCachedThreadPool());
  }
}
