/*
 * Weak keys drop a throwable's list once the throwable itself is collected, and a synchronized map
 * wraps them for access from several threads.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The suppressed exceptions of each throwable, held no longer than the throwable itself. */
public final class SuppressedStore {
    private final Map<Throwable, List<Throwable>> suppressed =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The first call for a throwable stores a new copy-on-write list, so get never returns null.
     * Callers add to the stored list directly.
     */
    public List<Throwable> get(Throwable exception) {
        return suppressed.computeIfAbsent(exception, key -> new CopyOnWriteArrayList<>());
    }
}
