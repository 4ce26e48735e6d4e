/*
 * Hands out the owner's private lock, so every caller synchronizes on the same object.
 */
package unnamed;

/** Owns a connection; its lock guards the connection's state. */
public final class ConnectionOwner {
    private final Object lock = new Object();

    public static Object getLock(ConnectionOwner owner) {
        return owner.lock;
    }
}
