/*
 * Turns a failed service connection into an exceptional completion of the held Completer with a
 * RuntimeException. It does this while holding the owner's lock, so it cannot interleave with
 * other code that guards the same lock.
 */
package unnamed;

public final class ConnectionFailureListener implements ServiceClient.ConnectionFailedListener {
    public final ConnectionOwner owner;
    public final Completer completer;

    public ConnectionFailureListener(ConnectionOwner connectionOwner, Completer completer) {
        this.owner = connectionOwner;
        this.completer = completer;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        synchronized (ConnectionOwner.getLock(this.owner)) {
            this.completer.completeExceptionally(new RuntimeException("Connection failed."));
        }
    }
}
