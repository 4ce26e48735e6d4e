package unnamed;

/** A future instream ad, completed by its load callback. */
public class InstreamCallbackTask<V> extends TaskFuture<V> {
}
