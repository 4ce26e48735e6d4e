package unnamed;

/** The signals collected for an ad request. */
public class SignalsResult implements Result<Object> {
}
