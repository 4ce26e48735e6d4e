/*
 * Holds parallel lists of keyframe positions and values, plus the current frame. setFrame moves
 * the frame and notifies the listeners. getValue finds the keyframes on either side of the frame
 * and asks the subclass to interpolate between them. StarShapeContent is one such listener, and it
 * redraws on every notification.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that moves between keyframes as its layer's frame moves, and tells its listeners of each
 * change.
 */
public abstract class ValueAnimation<K, A> {
  public final List<AnimationListener> listeners = new ArrayList<>(1);
  /**
   * Positions must be in ascending order and match keyframeValues one to one, because getValue
   * walks both lists by the same index.
   */
  public final List<Float> frames;
  public final List<K> keyframeValues;
  /**
   * The frame starts at 0, so an early setFrame(0) notifies nobody.
   */
  public float frame;

  public ValueAnimation(List<Float> frames, List<K> keyframeValues) {
    this.frames = frames;
    this.keyframeValues = keyframeValues;
  }

  public void addListener(AnimationListener listener) {
    listeners.add(listener);
  }

  /** Moves to the given frame; the listeners are told when it changed. */
  public void setFrame(float frame) {
    // Exact float equality: a repeated frame skips the listeners, so it causes no redraw.
    if (frame == this.frame) {
      return;
    }
    this.frame = frame;
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /** The value at the current frame, between the keyframes on either side. */
  public A getValue() {
    int last = frames.size() - 1;
    int i = 0;
    // Advances i to the last keyframe at or before the frame. Example: with frames [0, 10, 20] and
    // frame 15, the loop stops at i = 1, and the fraction is (15 − 10) / (20 − 10) = 0.5.
    while (i < last && frames.get(i + 1) <= frame) {
      i++;
    }
    // Beyond the last keyframe, or before the first one, the value of the nearest keyframe is used
    // as it is.
    if (i == last || frame <= frames.get(i)) {
      return interpolate(keyframeValues.get(i), keyframeValues.get(i), 0f);
    }
    float fraction = (frame - frames.get(i)) / (frames.get(i + 1) - frames.get(i));
    return interpolate(keyframeValues.get(i), keyframeValues.get(i + 1), fraction);
  }

  public abstract A interpolate(K start, K end, float fraction);

  /** Told when an animation's value changed. */
  public interface AnimationListener {
    void onValueChanged();
  }
}
