package unnamed;

/** A future that whoever holds it completes. */
public class Completer<V> extends TaskFuture<V> {
}
