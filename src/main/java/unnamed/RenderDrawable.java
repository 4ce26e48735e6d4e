/*
 * A content calls this single callback to ask its drawable to redraw.
 */
package unnamed;

/** The drawable that shows an animation; a content asks it to redraw when a value changes. */
public interface RenderDrawable {
  void invalidateSelf();
}
