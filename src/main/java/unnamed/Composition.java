package unnamed;

/** A parsed animation: the cache keeps it by key and the parsers read into it. */
public class Composition {
}
