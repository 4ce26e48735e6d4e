package unnamed;

/** Tracks what an overlay shows. */
public interface Tracker {
}
