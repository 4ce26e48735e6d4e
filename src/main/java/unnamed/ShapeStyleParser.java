/*
 * Parses a shape style from a JSON object. The outer object may hold key "a", whose object
 * supplies keys fc, sc, sw and t for the color, stroke, strokeWidth and trim properties. Unknown
 * keys at either level are skipped together with their values.
 */
package unnamed;

public class ShapeStyleParser {
  public static JsonTokenReader.Options NAME_KEY = JsonTokenReader.Options.of("a");
  public static JsonTokenReader.Options SHAPE_KEYS = JsonTokenReader.Options.of("fc", "sc", "sw", "t");

  public static ShapeStyle parseShapeData(
          JsonTokenReader reader, Composition composition) {
    reader.beginObject();

    ShapeStyle shapeData = null;
    while (reader.hasNext()) {
      // Any key other than "a" is skipped by name and value; if "a" appears more than once, the
      // last occurrence wins.
      switch (reader.selectName(NAME_KEY)) {
        case 0:
          shapeData = parseShape(reader, composition);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // A missing "a" yields a style with all four properties null, so callers always receive a
    // non-null result.
    if (shapeData == null) {
      // Nothing was parsed: fall back to empty properties.
      shapeData = new ShapeStyle(null, null, null, null);
    }

    return shapeData;
  }

  public static ShapeStyle parseShape(
          JsonTokenReader reader, Composition composition) {
    reader.beginObject();

    AnimatableColor color = null;
    AnimatableColor stroke = null;
    AnimatableFloat strokeWidth = null;
    AnimatableFloat trim = null;
    while (reader.hasNext()) {
      // The case numbers follow the order of SHAPE_KEYS (0 fc, 1 sc, 2 sw, 3 t), so reordering
      // that list requires reordering these cases.
      switch (reader.selectName(SHAPE_KEYS)) {
        case 0:
          color = AnimatableParser.parseColor(reader, composition);
          break;
        case 1:
          stroke = AnimatableParser.parseColor(reader, composition);
          break;
        case 2:
          strokeWidth = AnimatableParser.parseFloat(reader, composition);
          break;
        case 3:
          trim = AnimatableParser.parseFloat(reader, composition);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Any key absent from the object leaves its property null.
    return new ShapeStyle(color, stroke, strokeWidth, trim);
  }
}
