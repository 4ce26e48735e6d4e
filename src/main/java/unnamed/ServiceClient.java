/*
 * Cannot be instantiated; it only nests the callback told when a connection fails.
 */
package unnamed;

/** A client of a remote service. */
public final class ServiceClient {
    private ServiceClient() {
    }

    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
