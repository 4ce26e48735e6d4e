/*
 * Gathers fixed glow sizes and one shared Rect, RectF and Paint in static fields.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** The sizes (in pixels) and the shared drawing objects of the overscroll glow. */
public final class EdgeGlowValues {
  public static final int glowPadding = 2;
  public static final int glowBaseHeight = 20;
  public static final int glowExtraHeight = 8;
  public static final int glowOffsetHeight = 2;
  /** How far the glow's oval reaches past each side edge. */
  public static final int inset = 30;
  /**
   * These are single shared instances, so each user sets every value it needs before drawing with
   * them.
   */
  public static final Rect tempRect = new Rect();
  public static final RectF tempRectF = new RectF();
  public static final Paint paint = new Paint();
}
