package unnamed;

/** The text style of an animation: fill and stroke colour, stroke width and tracking. */
public class ShapeStyle {
  public final AnimatableColor color;
  public final AnimatableColor stroke;
  public final AnimatableFloat strokeWidth;
  public final AnimatableFloat tracking;

  public ShapeStyle(AnimatableColor color, AnimatableColor stroke, AnimatableFloat strokeWidth,
      AnimatableFloat tracking) {
    this.color = color;
    this.stroke = stroke;
    this.strokeWidth = strokeWidth;
    this.tracking = tracking;
  }
}
