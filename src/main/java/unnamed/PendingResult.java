package unnamed;

import java.util.concurrent.Future;

/** A result that is not there yet. */
public interface PendingResult<V> extends Future<V> {
}
