package unnamed;

/** A future chunk file from the download service. */
public class ChunkFuture<V> extends TaskFuture<V> {
}
