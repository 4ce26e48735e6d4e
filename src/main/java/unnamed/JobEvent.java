/*
 * The listener for job events, called with the event object itself.
 */
package unnamed;

/** Receives each event of a job's tasks as its own event type. */
public interface JobEvent {
    void onEvent(ListenerAction event);
}
