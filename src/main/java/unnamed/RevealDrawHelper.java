/*
 * Holds the reveal state, scrim colour and overlay drawable that a revealable view sets, and
 * paints them in draw(): it clips to the circle when a reveal is set, draws the overlay, then
 * fills with the scrim. Saving and restoring the canvas ends the clip with the call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/** Draws a reveal: the overlay drawable and the scrim, clipped to the reveal circle. */
public class RevealDrawHelper {
  public int scrimColor;
  public RevealState revealInfo;
  public Drawable overlayDrawable;
  private final Path circle = new Path();

  public void draw(Canvas canvas) {
    canvas.save();
    if (revealInfo != null) {
      // Resetting the reused path keeps circles from earlier draws from piling up.
      circle.reset();
      circle.addCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius,
          Path.Direction.CW);
      canvas.clipPath(circle);
    }
    if (overlayDrawable != null) {
      overlayDrawable.draw(canvas);
    }
    // The scrim goes on after the overlay, so it tints it; a fully transparent scrim is skipped.
    if (Color.alpha(scrimColor) != 0) {
      canvas.drawColor(scrimColor);
    }
    canvas.restore();
  }

  /** Opaque only when no reveal clips the view. */
  public boolean isOpaque() {
    // With a reveal the area outside the circle is left undrawn, and a scrim with alpha below 255
    // lets what is behind show through, so either one makes the view non-opaque.
    return revealInfo == null && Color.alpha(scrimColor) == 255;
  }

  public void setScrimColor(int color) {
    scrimColor = color;
  }

  public int getScrimColor() {
    return scrimColor;
  }

  public void setRevealInfo(RevealState revealInfo) {
    this.revealInfo = revealInfo;
  }

  public RevealState getRevealInfo() {
    return revealInfo;
  }

  public void setOverlayDrawable(Drawable drawable) {
    overlayDrawable = drawable;
  }

  public Drawable getOverlayDrawable() {
    return overlayDrawable;
  }

  /** This helper draws straight to the canvas and keeps no cache to build or drop. */
  public void buildRevealCache() {
  }

  public void destroyRevealCache() {
  }
}
