/*
 * Turns parsed keyframes into a ValueAnimation that yields values over time.
 */
package unnamed;

/** An animated property of a shape, which makes the animation that a layer drives. */
public interface AnimatableEntry<K, A> {
  ValueAnimation<K, A> createAnimation();
}
