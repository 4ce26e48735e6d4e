package unnamed;

/** The metadata part of an ad response. */
public class ResponseMeta {
}
