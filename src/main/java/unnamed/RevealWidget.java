/*
 * A view in a reveal reads and writes its scrim colour and reveal state, takes an overlay drawable
 * and offers cache hooks; RevealDrawHelper has matching methods a view can forward to.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A view that can be shown by a circular reveal. */
public interface RevealWidget {
  void setCircularRevealScrimColor(int color);

  int getCircularRevealScrimColor();

  void setRevealInfo(RevealState revealInfo);

  RevealState getRevealInfo();

  void setCircularRevealOverlayDrawable(Drawable drawable);

  void buildRevealCache();

  void destroyRevealCache();
}
