/*
 * Turns job lifecycle callbacks into event objects. Each of the four callbacks wraps its TaskEvent
 * in a matching event type and hands it to dispatch() from ListenerSetBase, which the constructor
 * seeds with the given set of dispatchers.
 */
package unnamed;

import java.util.Set;

public final class ListenerSet extends ListenerSetBase<JobEvent> implements EventListener<Job> {
  public ListenerSet(final Set<DispatchedTask<JobEvent>> dispatchers) {
    super(dispatchers);
  }
  
  @Override public final void onStarted(final TaskEvent<Job, ?> taskEvent) {
    dispatch(new StartedEvent(taskEvent));
  }
  
  @Override public final void onFinished(final TaskEvent<Job, ?> taskEvent) {
    dispatch(new FinishedEvent(taskEvent));
  }
  
  /**
   * Only the failure event also carries the Throwable.
   */
  @Override public final void onFailed(final TaskEvent<Job, ?> taskEvent, final Throwable throwable) {
    dispatch(new FailedEvent(taskEvent, throwable));
  }
  
  @Override public final void onCancelled(final TaskEvent<Job, ?> taskEvent) {
    dispatch(new CancelledEvent(taskEvent));
  }
}
