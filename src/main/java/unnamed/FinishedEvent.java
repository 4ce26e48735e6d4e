/*
 * Marks a task's completion; it reaches listeners the way JobEventBase delivers every event.
 */
package unnamed;

/** A task has finished. */
public final class FinishedEvent extends JobEventBase {
    public FinishedEvent(TaskEvent<Job, ?> taskEvent) {
        super(taskEvent);
    }
}
