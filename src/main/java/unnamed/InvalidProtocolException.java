/*
 * A checked exception, unlike InvalidMessageException, which is an IOException.
 */
package unnamed;

/** Bytes that do not form a valid message. */
public class InvalidProtocolException extends Exception {
    public InvalidProtocolException(String message) {
        super(message);
    }
}
