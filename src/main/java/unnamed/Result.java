package unnamed;

/** A result of a signal, tagged with the type it adds itself to. */
public interface Result<T> {
}
