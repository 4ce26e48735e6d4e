/*
 * Builds, on each get, a fresh OverlayPresenter from the current values of four instance providers
 * and wraps it in a DispatchedTask bound to the shared thread-pool executor. create forwards the
 * same arguments to the constructor, which stores only the four providers. The null check upholds
 * the rule that this provider method never returns null.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Preconditions;

/** Provides a {@link DispatchedTask} wrapping a new {@link OverlayPresenter}. */
public final class OverlayPresenterProvider implements Supplier {

  public final InstanceProvider<Context> context;
  public final InstanceProvider<Tracker> tracker;
  public final InstanceProvider<ItemSource> itemSourceProvider;
  public final InstanceProvider<Scheduler> scheduler;

  public OverlayPresenterProvider(
          OverlayModule module,
          InstanceProvider<Context> context,
          InstanceProvider<Tracker> tracker,
          InstanceProvider<ItemSource> itemSourceProvider,
          InstanceProvider<Scheduler> scheduler) {
    this.context = context;
    this.tracker = tracker;
    this.itemSourceProvider = itemSourceProvider;
    this.scheduler = scheduler;
  }

  public static OverlayPresenterProvider create(
          OverlayModule module,
          InstanceProvider<Context> context,
          InstanceProvider<Tracker> tracker,
          InstanceProvider<ItemSource> itemSourceProvider,
          InstanceProvider<Scheduler> scheduler) {
    return new OverlayPresenterProvider(module, context, tracker, itemSourceProvider, scheduler);
  }

  @Override
  public final Object get() {
    // Each provider is queried on every call; whether the same instances come back each time
    // depends on those providers.
    Context contextValue = context.get();
    Tracker trackerValue = tracker.get();
    ItemSource itemSource = itemSourceProvider.get();
    Scheduler schedulerValue = scheduler.get();
    DispatchedTask<?> task = new DispatchedTask<>(
            new OverlayPresenter(contextValue, trackerValue, itemSource, schedulerValue),
            ThreadPools.executor);
    Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
    return task;
  }
}
