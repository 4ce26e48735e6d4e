package unnamed;

/** Schedules an overlay's work. */
public interface Scheduler {
}
