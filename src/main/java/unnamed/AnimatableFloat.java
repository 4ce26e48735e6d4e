/*
 * Holds parsed number keyframes in parallel lists and builds an animation that blends neighbouring
 * values linearly.
 */
package unnamed;

import java.util.List;

/** An animated number: its keyframes' frames and values. */
public class AnimatableFloat implements AnimatableEntry<Float, Float> {
  public final List<Float> frames;
  public final List<Float> values;

  public AnimatableFloat(List<Float> frames, List<Float> values) {
    this.frames = frames;
    this.values = values;
  }

  @Override
  public ValueAnimation<Float, Float> createAnimation() {
    return new ValueAnimation<Float, Float>(frames, values) {
      @Override
      public Float interpolate(Float start, Float end, float fraction) {
        // Linear blend: from 10 to 20 at fraction 0.25 gives 12.5, and fractions 0 and 1 return
        // the endpoints.
        return start + (end - start) * fraction;
      }
    };
  }
}
