/*
 * Holds only a job's name; events refer to the job through TaskEvent.
 */
package unnamed;

/** A named piece of work whose tasks report events. */
public class Job {
    public final String name;

    public Job(String name) {
        this.name = name;
    }
}
