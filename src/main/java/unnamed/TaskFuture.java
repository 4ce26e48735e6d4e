package unnamed;

import java.util.concurrent.CompletableFuture;

/** A future that its task, or anyone holding it, completes once. */
public class TaskFuture<V> extends CompletableFuture<V> implements PendingResult<V> {
}
