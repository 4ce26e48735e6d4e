package unnamed;

/** The data of a supplier at one moment. */
public interface Snapshot {
}
