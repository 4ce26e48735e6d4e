/*
 * Carries one repeating shape's settings, all final and set once in the constructor, with one
 * getter per field. Copy count, offset and opacity are animatable floats, so they can change over
 * time, while the name, copy order and hidden flag stay fixed.
 */
package unnamed;

/** A shape that draws copies of the shapes before it, each offset, fading by opacity. */
public class SegmentShape {
  public final String name;
  public final Mode mode;
  public final AnimatableFloat copies;
  public final AnimatableFloat offset;
  public final AnimatableFloat opacity;
  public final boolean hidden;

  public SegmentShape(String name, Mode mode, AnimatableFloat copies, AnimatableFloat offset,
      AnimatableFloat opacity, boolean hidden) {
    this.name = name;
    this.mode = mode;
    this.copies = copies;
    this.offset = offset;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public Mode getMode() {
    return mode;
  }

  public AnimatableFloat getCopies() {
    return copies;
  }

  public AnimatableFloat getOffset() {
    return offset;
  }

  public AnimatableFloat getOpacity() {
    return opacity;
  }

  public boolean isHidden() {
    return hidden;
  }

  /** Whether the copies stand above or below the original. */
  public enum Mode {
    ABOVE, BELOW
  }
}
