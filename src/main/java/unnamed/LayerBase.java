/*
 * Keeps the animations added to it, skipping nulls; setFrame passes the frame to each of them in
 * the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A layer of an animation: it moves the animations of its contents to its current frame. */
public class LayerBase {
  public final List<ValueAnimation<?, ?>> animations = new ArrayList<>();

  public void addAnimation(ValueAnimation<?, ?> animation) {
    if (animation != null) {
      animations.add(animation);
    }
  }

  public void setFrame(float frame) {
    for (int i = 0; i < animations.size(); i++) {
      animations.get(i).setFrame(frame);
    }
  }
}
