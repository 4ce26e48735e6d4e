/*
 * Wraps an ExecutorService behind the plain Executor interface and passes every command straight
 * to it. Each static factory wraps one of Glide's standard executors, so callers can pick the pool
 * that suits the work.
 */
package unnamed;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An executor for the loader's work: source fetches, disk cache reads and animations, each on
 * Glide's executor of that kind.
 */
public final class TaskExecutor implements Executor {
  /**
   * Public, so the service behind this wrapper can still be reached for calls beyond execute.
   */
  public final ExecutorService delegate;

  public TaskExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(command);
  }

  public static TaskExecutor newSourceExecutor() {
    return new TaskExecutor(GlideExecutor.newSourceExecutor());
  }

  public static TaskExecutor newDiskCacheExecutor() {
    return new TaskExecutor(GlideExecutor.newDiskCacheExecutor());
  }

  public static TaskExecutor newAnimationExecutor() {
    return new TaskExecutor(GlideExecutor.newAnimationExecutor());
  }

  /**
   * Unlike newSourceExecutor, this wraps Glide's source executor that has no cap on its thread
   * count.
   */
  public static TaskExecutor newUnlimitedSourceExecutor() {
    return new TaskExecutor(GlideExecutor.newUnlimitedSourceExecutor());
  }
}
