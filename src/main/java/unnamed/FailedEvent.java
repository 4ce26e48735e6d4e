/*
 * Adds the failure's cause to the task event that JobEventBase carries.
 */
package unnamed;

/** A task has failed, with its cause. */
public final class FailedEvent extends JobEventBase {
    public final Throwable throwable;

    public FailedEvent(TaskEvent<Job, ?> taskEvent, Throwable throwable) {
        super(taskEvent);
        this.throwable = throwable;
    }
}
