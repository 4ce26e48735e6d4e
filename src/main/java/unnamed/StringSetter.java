package unnamed;

/**
 * Passes a fixed {@link String} to a {@link MutableRequest}.
 */
public final class StringSetter implements Setter {
  public final String value;

  public StringSetter(String value) {
    this.value = value;
  }

  /**
   * Throws ClassCastException when target is not a MutableRequest.
   */
  @Override
  public final void set(Object target) {
    ((MutableRequest) target).setString(value);
  }
}
