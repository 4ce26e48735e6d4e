package unnamed;

/** Turns a decoded resource of one type into the type that a target asks for. */
public interface TypeTranscoder<Z, R> {
}
