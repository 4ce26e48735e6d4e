package unnamed;

/** The configuration part of an ad response. */
public class ResponseConfig {
}
