/*
 * Turns a property object into parallel lists of frames and values, which AnimatableFloat and
 * AnimatableColor hold. parse walks the object, reads the value under "k" and skips all other
 * keys. A static value becomes one keyframe at frame 0, while an array of objects goes through
 * parseKeyframe one entry at a time. The value itself is read by a JsonValueParser: FLOAT for
 * numbers, COLOR for colours.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated property, {"k": value} or {"k": [{"t": frame, "s": value}, ...]}; other keys
 * are skipped.
 */
public final class AnimatableParser {
  /**
   * selectName returns the index of a matched name, so 0 means "k"; any other result leaves the
   * name for skipName.
   */
  public static final JsonTokenReader.Options PROPERTY_NAMES = JsonTokenReader.Options.of("k");
  public static final JsonTokenReader.Options KEYFRAME_NAMES = JsonTokenReader.Options.of("t", "s");

  /** A number, or the first of an array. */
  public static final JsonValueParser<Float> FLOAT =
      (reader, scale) -> JsonParsers.parseFloat(reader) * scale;

  /** [r, g, b] or [r, g, b, a], in 0..1 or 0..255. */
  public static final JsonValueParser<Integer> COLOR = (reader, scale) -> {
    // Accepts the colour either as its own array or as numbers read straight from an array the
    // caller already opened, as parse does for a static [r, g, b].
    boolean isArray = reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();
    // Alpha is optional and defaults to 1 before scaling, which is opaque in the 0..1 form.
    double a = reader.hasNext() ? reader.nextDouble() : 1;
    if (isArray) {
      reader.endArray();
    }
    // The scale is judged from the channels. [1, 0.5, 0] becomes 255, 127, 0 after the int cast,
    // while any channel above 1 means the values are already 0..255 and are kept as they are.
    if (r <= 1 && g <= 1 && b <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      // Alpha is scaled only if it too lies within 0..1.
      if (a <= 1) {
        a *= 255;
      }
    }
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  };

  public static AnimatableFloat parseFloat(JsonTokenReader reader, Composition composition) {
    List<Float> frames = new ArrayList<>();
    List<Float> values = new ArrayList<>();
    parse(reader, FLOAT, frames, values);
    return new AnimatableFloat(frames, values);
  }

  public static AnimatableColor parseColor(JsonTokenReader reader, Composition composition) {
    List<Float> frames = new ArrayList<>();
    List<Integer> values = new ArrayList<>();
    parse(reader, COLOR, frames, values);
    return new AnimatableColor(frames, values);
  }

  /**
   * frames and values grow in step, one pair per keyframe, and every value is read with scale 1.
   */
  public static <T> void parse(JsonTokenReader reader, JsonValueParser<T> parser,
      List<Float> frames, List<T> values) {
    reader.beginObject();
    while (reader.hasNext()) {
      if (reader.selectName(PROPERTY_NAMES) != 0) {
        reader.skipName();
        reader.skipValue();
      } else if (reader.peek() != JsonTokenReader.Token.BEGIN_ARRAY) {
        frames.add(0f);
        values.add(parser.parse(reader, 1f));
      } else {
        reader.beginArray();
        // An array that starts with a number, e.g. "k": [1, 0, 0], is one static value read from
        // inside the opened array, not a list of keyframes.
        if (reader.peek() == JsonTokenReader.Token.NUMBER) {
          frames.add(0f);
          values.add(parser.parse(reader, 1f));
        } else {
          // Otherwise every element is a keyframe object.
          while (reader.hasNext()) {
            parseKeyframe(reader, parser, frames, values);
          }
        }
        reader.endArray();
      }
    }
    reader.endObject();
  }

  public static <T> void parseKeyframe(JsonTokenReader reader, JsonValueParser<T> parser,
      List<Float> frames, List<T> values) {
    // A keyframe without "t" sits at frame 0.
    float frame = 0f;
    T value = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(KEYFRAME_NAMES)) {
        case 0:
          frame = (float) reader.nextDouble();
          break;
        case 1:
          value = parser.parse(reader, 1f);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // A keyframe without "s" is dropped, which keeps frames and values the same length.
    if (value != null) {
      frames.add(frame);
      values.add(value);
    }
  }
}
