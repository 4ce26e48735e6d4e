package unnamed;

/** A future of one part of an ad response. */
public class ResultFuture<V> extends TaskFuture<V> {
}
