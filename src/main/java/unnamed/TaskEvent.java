/*
 * Pairs a job with a value in two final public fields, both set once.
 */
package unnamed;

/** A task of a job and the value it works on. */
public class TaskEvent<J, V> {
    public final J job;
    public final V value;

    public TaskEvent(J job, V value) {
        this.job = job;
        this.value = value;
    }
}
