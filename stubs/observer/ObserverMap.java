// Stand-in for the maker's observer map (observer.ObserverMap): the observers of one live event,
// kept in the order they were added, each with whether it is active.
package observer;

import java.util.LinkedHashMap;

public class ObserverMap<K, V> extends LinkedHashMap<K, V> {
}
