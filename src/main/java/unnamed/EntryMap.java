/*
 * Splits entries between a list and a TreeMap and exposes both, plus a change counter, through
 * static accessors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A map that keeps its first entries in a list and the rest in a backing map; EntryIterator walks
 * both.
 */
public class EntryMap<K, V> {
    public final List<Map.Entry<K, V>> entries = new ArrayList<>();
    /**
     * Being a TreeMap, the backing map orders its keys naturally, so those keys must be
     * Comparable.
     */
    public final Map<K, V> overflow = new TreeMap<>();
    public int modCount;

    public static List<?> entryList(EntryMap<?, ?> map) {
        return map.entries;
    }

    public static Map<?, ?> backingMap(EntryMap<?, ?> map) {
        return map.overflow;
    }

    public static void incrementModCount(EntryMap<?, ?> map) {
        map.modCount++;
    }

    public static Object removeEntry(EntryMap<?, ?> map, int index) {
        // Removes from the list only and shifts later entries down; modCount is left as is, so
        // incrementModCount is a separate call.
        return map.entries.remove(index);
    }
}
