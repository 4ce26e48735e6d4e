/*
 * Holds parsed colour keyframes as two parallel lists, where frames[i] is the time of values[i].
 */
package unnamed;

import java.util.List;

/** An animated colour: its keyframes' frames and ARGB values. */
public class AnimatableColor {
  public final List<Float> frames;
  public final List<Integer> values;

  public AnimatableColor(List<Float> frames, List<Integer> values) {
    this.frames = frames;
    this.values = values;
  }
}
