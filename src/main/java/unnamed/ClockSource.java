package unnamed;

/** The clock an ad request is timed by. */
public class ClockSource {
}
