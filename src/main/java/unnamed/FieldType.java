package unnamed;

import com.google.protobuf.ByteString;

/**
 * The type of a field.
 */
public enum FieldType {
  /** A 32-bit integer. */
  INT(0),

  /** A 64-bit integer. */
  LONG(0L),

  /** A 32-bit floating point number. */
  FLOAT(0.0f),

  /** A 64-bit floating point number. */
  DOUBLE(0.0),

  /** A boolean. */
  BOOLEAN(false),

  /** A String of text. */
  STRING(""),

  /** A byte string. */
  BYTE_STRING(ByteString.EMPTY),

  /** An enum. */
  ENUM(null),

  /** A message type. */
  MESSAGE(null);

  /**
   * ENUM and MESSAGE have a null default, so readers of defaultValue must handle null.
   */
  FieldType(Object defaultValue) {
    this.defaultValue = defaultValue;
  }

  /** What would be in a field of this type if it's not set. */
  public final Object defaultValue;
}
