/*
 * Tests for the animation code: the composition cache's size limit, delivery of task results
 * across threads, JSON parsing of points and text styles, and how shapes become drawable content
 * that registers its keyframe animations with a layer. Background work runs on real threads, so
 * the tests use StartApp.await and idle to let results posted to the main looper arrive before
 * asserting. ramp builds a two-keyframe float animation from frame 0 to frame 10, so at frame 5
 * every ramp sits halfway between its two ends.
 */
package unnamed;

import static kx.com.app.equalizer.StartApp.await;
import static kx.com.app.equalizer.StartApp.idle;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

  @Test
  public void compositionCacheKeepsTheLast20() {
    LottieCompositionCache cache = new LottieCompositionCache();
    Composition first = new Composition();
    cache.put("0", first);
    assertSame(first, cache.get("0"));
    // Twenty more keys make 21 entries in a cache of 20, so the least recently used key, 0, is
    // evicted.
    for (int i = 1; i <= 20; i++) {
      cache.put("" + i, new Composition());
    }
    assertNull(cache.get("0"));
    assertNotNull(cache.get("20"));
    // A null key is not stored, so get(null) stays null.
    cache.put(null, first);
    assertNull(cache.get(null));
  }

  @Test
  public void taskDeliversOnceOnTheMainThreadToEarlyAndLateListeners() throws Exception {
    List<Object> got = new ArrayList<>();
    CountDownLatch go = new CountDownLatch(1);
    // The task blocks on the latch, so the first listener is added before any result exists.
    LottieTask<String> task = new LottieTask<>(() -> {
      go.await();
      return new TaskResult<>("v");
    });
    // Records off instead of the value if delivery happens off the main thread.
    task.addSuccessListener(v -> got.add(Looper.myLooper() == Looper.getMainLooper() ? v : "off"));
    go.countDown();
    // The result is posted to the main looper, so it arrives only while await idles that looper.
    await(() -> !got.isEmpty());
    // A listener added after the result exists is called at once, with no further idling.
    task.addSuccessListener(v -> got.add("late " + v));
    assertEquals(Arrays.asList("v", "late v"), got);
    // A task's result can be set only once.
    assertThrows(IllegalStateException.class, () -> task.setResult(new TaskResult<>("w")));

    RuntimeException boom = new RuntimeException("boom");
    // A throwing callable ends up at the failure listener once the main looper runs, as the third
    // entry in got.
    new LottieTask<String>(() -> {
      throw boom;
    }, true).addFailureListener(got::add);
    idle();
    assertSame(boom, got.get(2));
  }

  @Test
  public void pointParserReadsArraysObjectsAndBareNumbersScaled() {
    // The array's two numbers are scaled by 2, so [3,4] becomes (6,8).
    assertEquals(new PointF(6, 8), PointFParser.INSTANCE.parse(new JsonTokenReader("[3,4]"), 2));
    // In object form z is skipped and y, given as an array, takes its first value, so (1,2) scaled
    // by 2 gives (2,4).
    assertEquals(new PointF(2, 4),
        PointFParser.INSTANCE.parse(new JsonTokenReader("{\"x\":1,\"z\":0,\"y\":[2,9]}"), 2));
    JsonTokenReader reader = new JsonTokenReader("[3,4,5]");
    reader.beginArray();
    // With the reader already inside an array, the numbers are read bare. endArray then succeeds,
    // which shows that the parser also skipped the trailing 5.
    assertEquals(new PointF(6, 8), PointFParser.INSTANCE.parse(reader, 2));
    reader.endArray();
    // A string is neither an array, an object nor a number, so it is rejected.
    assertThrows(IllegalArgumentException.class,
        () -> PointFParser.INSTANCE.parse(new JsonTokenReader("\"x\""), 1));
  }

  @Test
  public void shapeStyleParserReadsTheTextStyleAndSkipsUnknownKeys() {
    ShapeStyle style = ShapeStyleParser.parseShapeData(new JsonTokenReader("{\"x\":[1],\"a\":{"
        + "\"fc\":{\"a\":0,\"k\":[1,0,0,1]},\"sw\":{\"k\":2},\"zz\":{\"k\":1},"
        + "\"t\":{\"k\":[{\"t\":0,\"s\":[0]},{\"t\":10,\"s\":[10],\"i\":1}]}}}"), null);
    // fc's array [1,0,0,1] becomes opaque red, and the unknown keys x and zz are skipped without
    // error.
    assertEquals(Arrays.asList(Color.RED), style.color.values);
    // There is no stroke color key, so stroke stays null.
    assertNull(style.stroke);
    assertEquals(Arrays.asList(2f), style.strokeWidth.values);
    // The tracking keyframes keep their start frames, 0 and 10.
    assertEquals(Arrays.asList(0f, 10f), style.tracking.frames);
    ShapeStyle empty = ShapeStyleParser.parseShapeData(new JsonTokenReader("{}"), null);
    assertNull(empty.color);
  }

  static AnimatableFloat ramp(float from, float to) {
    return new AnimatableFloat(Arrays.asList(0f, 10f), Arrays.asList(from, to));
  }

  @Test
  public void polystarTypesAndContentPerDrawableAndLayer() {
    // Type values 1 and 2 map to star and polygon; any other value gives null.
    assertEquals(PolystarShape.PolystarType.STAR, PolystarShape.PolystarType.fromValue(1));
    assertEquals(PolystarShape.PolystarType.POLYGON, PolystarShape.PolystarType.fromValue(2));
    assertNull(PolystarShape.PolystarType.fromValue(3));
    // Its interpolation ignores the fraction, so the position keeps its single point at every
    // frame.
    AnimatableEntry<PointF, PointF> position = () -> new ValueAnimation<PointF, PointF>(
        Arrays.asList(0f), Arrays.asList(new PointF())) {
      @Override
      public PointF interpolate(PointF start, PointF end, float fraction) {
        return start;
      }
    };
    int[] redraws = new int[1];
    RenderDrawable drawable = () -> redraws[0]++;
    LayerBase starLayer = new LayerBase();
    LayerBase polygonLayer = new LayerBase();
    for (PolystarShape.PolystarType type : PolystarShape.PolystarType.values()) {
      PolystarShape shape = new PolystarShape("s", type, ramp(5, 6), position, ramp(0, 90),
          ramp(1, 2), ramp(3, 4), ramp(0, 0), ramp(0, 0), false);
      LayerBase layer = type == PolystarShape.PolystarType.STAR ? starLayer : polygonLayer;
      DrawContent content = shape.toContent(drawable, layer);
      // Each toContent call makes a new content object rather than reusing one.
      assertNotSame(content, shape.toContent(drawable, new LayerBase()));
      assertEquals("s", content.getName());
    }
    // The star content registers two more animations with its layer than the polygon does.
    assertEquals(7, starLayer.animations.size());
    assertEquals(5, polygonLayer.animations.size());
    starLayer.setFrame(5);
    // Moving the star layer to frame 5 changes each of its 7 animations, and each change asks the
    // drawable for one redraw.
    assertEquals(7, redraws[0]);
  }

  @Test
  public void segmentLayerDrivesItsAnimationsAndChangesReachListeners() {
    LayerBase layer = new LayerBase();
    SegmentAnimationContent content = new SegmentAnimationContent(layer,
        new SegmentShape("r", SegmentShape.Mode.ABOVE, ramp(1, 3), ramp(0, 0), ramp(0, 100), false));
    int[] changes = new int[1];
    content.addListener(() -> changes[0]++);
    layer.setFrame(5);
    // The segment content's three animations each notify once when the frame changes.
    assertEquals(3, changes[0]);
    // Halfway between 1 and 3 gives 2 copies, and halfway between 0 and 100 gives an opacity of
    // 50.
    assertEquals(2f, content.getCopiesAnimation().getValue(), 0f);
    assertEquals(50f, content.getOpacityAnimation().getValue(), 0f);
  }
}
