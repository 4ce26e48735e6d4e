/*
 * One method, offer, which hands the key back.
 */
package unnamed;

/** A key that goes back to its pool once it is no longer held. */
public interface Poolable {
  void offer();
}
