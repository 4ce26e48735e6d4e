/*
 * One shared map from int ids to entries, guarded by synchronized methods; registering an id again
 * replaces its entry, and an unknown id finds null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Entries registered under their ids. */
public class ResourceRegistry {
    public static final ResourceRegistry INSTANCE = new ResourceRegistry();

    private final Map<Integer, Object> entries = new HashMap<>();

    public synchronized void register(int id, Object entry) {
        entries.put(id, entry);
    }

    public synchronized Object find(int id) {
        return entries.get(id);
    }
}
