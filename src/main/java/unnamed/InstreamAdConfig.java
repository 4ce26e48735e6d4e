package unnamed;

/** What an instream ad is requested with. */
public class InstreamAdConfig {
}
