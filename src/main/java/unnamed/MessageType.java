/*
 * One method, which returns the message value that serves as the type's default.
 */
package unnamed;

/** A message type, known by its default instance. */
public interface MessageType {
    MessageValue getDefaultInstance();
}
