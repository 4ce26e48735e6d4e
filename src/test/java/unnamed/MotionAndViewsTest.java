/*
 * Exercises several view helpers under Robolectric. MotionPoint places a view from its own box,
 * from optional attribute values and from an optional MotionPath. OverscrollGlowEdgeEffect moves
 * through numbered states as it is pulled, released and absorbs a fling. CircularRevealView draws
 * and reports its opacity with and without a RevealDrawHelper delegate. Expected values are worked
 * out from the inputs: rounded integer bounds for plain views, and float bounds centred on the
 * path for views that accept them.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MotionAndViewsTest {
  final Context context = RuntimeEnvironment.getApplication();

  /** A view that takes float bounds. */
  static class FloatView extends View implements BoundsAware {
    float[] bounds;

    FloatView(Context context) {
      super(context);
    }

    @Override
    public void layout(float left, float top, float right, float bottom) {
      bounds = new float[] {left, top, right, bottom};
    }
  }

  @Test
  public void motionPointLaysOutAViewWithAndWithoutAPath() {
    MotionPoint point = new MotionPoint();
    point.x = 10.4f;
    point.y = 5;
    point.width = 20.3f;
    point.height = 10;
    View view = new View(context);
    // Empty arrays mean no extra attributes; left 10.4 rounds to 10 and right 10.4 + 20.3 = 30.7
    // rounds to 31, so the measured width is 31 − 10 = 21, not a rounded 20.3.
    point.applyToView(0, view, new int[0], new double[0], new double[0], null);
    assertEquals(10, view.getLeft());
    assertEquals(31, view.getRight());
    assertEquals(21, view.getMeasuredWidth());
    // The attribute values 7 and 30 come back as top and rotation.
    point.applyToView(0, view, new int[] {2, 5}, new double[] {7, 30}, new double[2], null);
    assertEquals(7, view.getTop());
    assertEquals(30f, view.getRotation(), 0f);

    point.path = new MotionPath(0, 0, 100, 0);
    point.x = 0;
    point.y = 0;
    FloatView floatView = new FloatView(context);
    double[] velocities = new double[2];
    // At progress 0.5 on the path from (0,0) to (100,0) the centre is (50,0); the 20.3 by 10 box
    // around it spans 50 − 10.15 = 39.85 to 60.15 across and −5 to 5 down.
    point.applyToView(0.5f, floatView, new int[0], new double[0], velocities, null);
    assertArrayEquals(new float[] {39.85f, -5, 60.15f, 5}, floatView.bounds, 1e-4f);
    // Across a full progress step the path's x changes by 100, and that is the velocity reported.
    assertEquals(100, velocities[0], 0);
    float[] center = new float[2];
    point.computeCenter(0.5, new int[0], new double[0], center, new double[0], new float[2]);
    assertArrayEquals(new float[] {50, 0}, center, 1e-4f);

    MotionPoint later = new MotionPoint();
    later.position = 1;
    // Points are ordered by position, and a new point sorts before one at position 1.
    assertTrue(point.compareTo(later) < 0);
  }

  @Test
  public void glowPullAbsorbAndReleaseDriveItsStatesAndDrawPaintsIt() {
    OverscrollGlowEdgeEffect glow = new OverscrollGlowEdgeEffect(context, 0xFF00FF00);
    Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
    glow.setSize(100, 100);
    // An idle glow draws nothing and asks for no further frames.
    assertFalse(glow.draw(canvas));
    glow.onPull(0.1f);
    // A pull moves it to state 1, a release to state 3, and absorbing a fling to state 2 with a
    // target alpha of 0.3.
    assertEquals(1, glow.state);
    glow.onRelease();
    assertEquals(3, glow.state);
    glow.onAbsorb(-5000);
    assertEquals(2, glow.state);
    assertEquals(0.3f, glow.targetAlpha, 1e-6f);
    assertTrue(glow.draw(canvas));
    // EdgeGlowValues.paint is a shared static, so its colour reflects the last draw: the glow
    // colour with alpha 63.
    assertEquals(63 << 24 | 0x00FF00, EdgeGlowValues.paint.getColor());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    glow.draw(canvas);
    // After one second of main-looper clock the absorb has moved on to state 3, and after a second
    // more the effect is finished.
    assertEquals(3, glow.state);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    glow.draw(canvas);
    assertTrue(glow.isFinished());
  }

  @Test
  public void revealViewWithoutDelegateDrawsAsItsFrame() {
    CircularRevealView reveal = new CircularRevealView(context);
    boolean[] childDrawn = new boolean[1];
    reveal.addView(new View(context) {
      @Override
      protected void onDraw(Canvas canvas) {
        childDrawn[0] = true;
      }
    });
    reveal.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
    reveal.layout(0, 0, 10, 10);
    // With no delegate, opacity follows the frame's background: with none it is not opaque, and
    // with an opaque colour it is.
    assertFalse(reveal.isOpaque());
    reveal.setBackground(new ColorDrawable(0xFF0000FF));
    assertTrue(reveal.isOpaque());
    reveal.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    // Children still draw as they would in any frame.
    assertTrue(childDrawn[0]);
  }

  @Test
  public void revealViewWithDelegateDrawsAndAnswersThroughIt() {
    CircularRevealView reveal = new CircularRevealView(context);
    reveal.delegate = new RevealDrawHelper();
    reveal.setCircularRevealScrimColor(0xFF00FF00);
    assertEquals(0xFF00FF00, reveal.getCircularRevealScrimColor());
    // With a delegate, the view reports opaque even with no background, and the scrim colour is
    // read back through the delegate.
    assertTrue(reveal.isOpaque());
    // Drawing through the delegate onto a bare canvas must not throw.
    reveal.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
  }
}
