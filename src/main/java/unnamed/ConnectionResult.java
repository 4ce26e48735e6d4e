/*
 * Carries only the error code that a connection ended with.
 */
package unnamed;

/** How a connection to a remote service ended. */
public final class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
