/*
 * An IOException subclass, so code that handles read failures catches it as well.
 */
package unnamed;

import java.io.IOException;

/** Bytes that do not parse as the expected message. */
public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
