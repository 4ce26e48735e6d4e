/*
 * Carries the session id with the failure, so a catcher knows which download session's chunk could
 * not be opened, with or without a cause.
 */
package unnamed;

/** A chunk file of a download session could not be opened. */
public final class ChunkOpenException extends RuntimeException {
    public final int sessionId;

    public ChunkOpenException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }

    public ChunkOpenException(String message, Throwable cause, int sessionId) {
        super(message, cause);
        this.sessionId = sessionId;
    }
}
