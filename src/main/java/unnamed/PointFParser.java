/*
 * Parses a point from JSON and multiplies both coordinates by scale. Arrays and objects are
 * delegated to JsonParsers.parsePoint. A number at the current position is read together with the
 * next one as an x, y pair, and the rest of the enclosing container is skipped. Any other token
 * throws IllegalArgumentException.
 */
package unnamed;

import android.graphics.PointF;

public class PointFParser implements JsonValueParser<PointF> {

  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public PointF parse(JsonTokenReader reader, float scale) {
    JsonTokenReader.Token token = reader.peek();
    if (token == JsonTokenReader.Token.BEGIN_ARRAY) {
      return JsonParsers.parsePoint(reader, scale);
    }
    if (token == JsonTokenReader.Token.BEGIN_OBJECT) {
      return JsonParsers.parsePoint(reader, scale);
    }
    if (token == JsonTokenReader.Token.NUMBER) {

      // Worked example: the numbers 3 and 4 at scale 2 give the point (6, 8).
      PointF point = new PointF(
          (float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      // Extra values after the pair, such as a third coordinate, are skipped so that the caller
      // can close the container.
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }

    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }
}
