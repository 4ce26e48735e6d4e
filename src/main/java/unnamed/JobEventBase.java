/*
 * Each concrete event wraps its task event. invoke casts the listener to JobEvent and passes the
 * event on, so every listener given to invoke must be a JobEvent.
 */
package unnamed;

/** An event of a task; invoking it hands it to a JobEvent listener. */
public abstract class JobEventBase implements ListenerAction {
    public final TaskEvent<Job, ?> taskEvent;

    public JobEventBase(TaskEvent<Job, ?> taskEvent) {
        this.taskEvent = taskEvent;
    }

    @Override
    public final void invoke(Object listener) {
        ((JobEvent) listener).onEvent(this);
    }
}
