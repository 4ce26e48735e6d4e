/*
 * Passes a job's TaskEvent to JobEventBase and adds nothing of its own.
 */
package unnamed;

/** A task has started. */
public final class StartedEvent extends JobEventBase {
    public StartedEvent(TaskEvent<Job, ?> taskEvent) {
        super(taskEvent);
    }
}
