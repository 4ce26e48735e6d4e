package unnamed;

/** Loads instream ads. */
public class InstreamAdLoader {
}
