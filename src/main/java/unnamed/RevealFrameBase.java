/*
 * Adds nothing to FrameLayout beyond a constructor that takes only a context.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame that a circular reveal view draws as when it has no reveal delegate. */
public class RevealFrameBase extends FrameLayout {
  public RevealFrameBase(Context context) {
    super(context);
  }
}
