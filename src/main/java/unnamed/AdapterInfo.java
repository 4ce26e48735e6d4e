package unnamed;

/** What is known of a mediation adapter class. */
public interface AdapterInfo {
}
