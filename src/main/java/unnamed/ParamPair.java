/*
 * An immutable key and value, generic over both types.
 */
package unnamed;

/** One parameter of a logged event. */
public final class ParamPair<K, V> {
    public final K key;
    public final V value;

    public ParamPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
