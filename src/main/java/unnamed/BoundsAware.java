/*
 * Implementers take their left, top, right and bottom edges as floats.
 */
package unnamed;

/** A view that takes unrounded bounds, laid out without a measure step. */
public interface BoundsAware {
  void layout(float left, float top, float right, float bottom);
}
