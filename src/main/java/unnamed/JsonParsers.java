/*
 * Turns animation JSON into points and floats through JsonTokenReader. parsePoint accepts either
 * of the two shapes a point can take, and parseFloat accepts a number that may be wrapped in an
 * array.
 */
package unnamed;

import android.graphics.PointF;

/** Reads points and numbers from animation JSON. */
public final class JsonParsers {
  /**
   * The order x then y gives the indexes 0 and 1 that parsePoint switches on.
   */
  public static final JsonTokenReader.Options POINT_NAMES = JsonTokenReader.Options.of("x", "y");

  /** Reads [x, y, ...] or {"x": .., "y": ..} and scales it. */
  public static PointF parsePoint(JsonTokenReader reader, float scale) {
    float x = 0f;
    float y = 0f;
    JsonTokenReader.Token token = reader.peek();
    if (token == JsonTokenReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      x = (float) reader.nextDouble();
      y = (float) reader.nextDouble();
      // Example: [10, 20, 5] with scale 2 reads 10 and 20, skips 5, and gives the point (20, 40).
      while (reader.hasNext()) {
        reader.skipValue();
      }
      reader.endArray();
    } else if (token == JsonTokenReader.Token.BEGIN_OBJECT) {
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(POINT_NAMES)) {
          case 0:
            x = parseFloat(reader);
            break;
          case 1:
            y = parseFloat(reader);
            break;
          default:
            // selectName leaves an unmatched name unread, so both the name and its value must be
            // skipped; a missing x or y stays 0.
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
    } else {
      throw new IllegalArgumentException("Unknown point starts with " + token);
    }
    return new PointF(x * scale, y * scale);
  }

  /** Reads a number, or the first number of an array. */
  public static float parseFloat(JsonTokenReader reader) {
    if (reader.peek() != JsonTokenReader.Token.BEGIN_ARRAY) {
      return (float) reader.nextDouble();
    }
    reader.beginArray();
    float value = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endArray();
    return value;
  }
}
