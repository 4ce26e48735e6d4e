/*
 * The access-ordered LinkedHashMap provides the LRU order: every groups.get moves that key to the
 * end, and removeLast reads the first entry. Within a group, values come out in last-in, first-out
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An LRU map of groups: each key holds a list of values. get takes a value from its key's group
 * and makes that group the most recently used; removeLast takes a value from the least recently
 * used group. A key that the map does not keep goes back to its pool.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
  public final LinkedHashMap<K, List<V>> groups = new LinkedHashMap<>(16, 0.75f, true);

  public void put(K key, V value) {
    List<V> group = groups.get(key);
    if (group == null) {
      group = new ArrayList<>();
      groups.put(key, group);
    } else {
      // The map already holds an equal key, so this new instance is not stored and goes back to
      // its pool.
      key.offer();
    }
    group.add(value);
  }

  public V get(K key) {
    List<V> group = groups.get(key);
    V result = null;
    if (group != null) {
      result = group.remove(group.size() - 1);
      if (group.isEmpty()) {
        // An empty group is dropped, so removeLast never finds an empty list.
        removeGroup(key);
      }
    }
    // The caller's key serves only for the lookup, so it goes back to its pool whether or not a
    // value was found.
    key.offer();
    return result;
  }

  public V removeLast() {
    Iterator<Map.Entry<K, List<V>>> it = groups.entrySet().iterator();
    if (!it.hasNext()) {
      return null;
    }
    Map.Entry<K, List<V>> eldest = it.next();
    List<V> group = eldest.getValue();
    V result = group.remove(group.size() - 1);
    if (group.isEmpty()) {
      it.remove();
      eldest.getKey().offer();
    }
    return result;
  }

  private void removeGroup(K lookupKey) {
    // Walks the keys to find the stored instance, which may be a different object from the equal
    // lookup key, so that the stored one is the one offered back. Iterating keySet does not change
    // the access order.
    for (Iterator<K> it = groups.keySet().iterator(); it.hasNext(); ) {
      K stored = it.next();
      if (stored.equals(lookupKey)) {
        it.remove();
        stored.offer();
        return;
      }
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
    for (Map.Entry<K, List<V>> e : groups.entrySet()) {
      sb.append('{').append(e.getKey()).append(':').append(e.getValue().size()).append("}, ");
    }
    return sb.append(" )").toString();
  }
}
