/*
 * Wraps any Throwable as an IOException with the original kept as its cause.
 */
package unnamed;

import java.io.IOException;

public final class UnexpectedIOException extends IOException {
  public UnexpectedIOException(final Throwable cause) {
    // The message reads "Unexpected <simple name>: <message>", with a null message shown as
    // "null". For example, an IllegalStateException "bad" gives "Unexpected IllegalStateException:
    // bad", 21+13+3 = 37 characters, matching the builder's size.
    super(new StringBuilder(String.valueOf(cause.getClass().getSimpleName()).length() + 13 + String.valueOf(cause.getMessage()).length()).append("Unexpected ").append(cause.getClass().getSimpleName()).append(": ").append(cause.getMessage()).toString(), cause);
  }
}
