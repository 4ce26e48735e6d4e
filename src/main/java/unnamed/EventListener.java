/*
 * Receives a task's start, finish, failure with its cause, and cancellation.
 */
package unnamed;

/** Hears how the tasks of a job go. */
public interface EventListener<J> {
    void onStarted(TaskEvent<J, ?> taskEvent);

    void onFinished(TaskEvent<J, ?> taskEvent);

    void onFailed(TaskEvent<J, ?> taskEvent, Throwable throwable);

    void onCancelled(TaskEvent<J, ?> taskEvent);
}
