/*
 * Passes the task event to JobEventBase and adds nothing of its own.
 */
package unnamed;

/** A task has cancelled. */
public final class CancelledEvent extends JobEventBase {
    public CancelledEvent(TaskEvent<Job, ?> taskEvent) {
        super(taskEvent);
    }
}
