/*
 * One method: apply an untyped map of values to a target object.
 */
package unnamed;

import java.util.Map;

/** Applies a message's values to its target. */
public interface MessageHandler {
    void handle(Object target, Map values);
}
