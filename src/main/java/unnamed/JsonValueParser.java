/*
 * Implemented once for each value type found in the animation JSON.
 */
package unnamed;

/** Reads one value of animation JSON, with the scale applied. */
public interface JsonValueParser<V> {
  V parse(JsonTokenReader reader, float scale);
}
