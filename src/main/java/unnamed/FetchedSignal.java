package unnamed;

/** A signal fetched for an ad request. */
public class FetchedSignal implements Result<Object> {
}
