package unnamed;

/** Hears the events of an ad. */
public interface AdEventListener {
}
