/*
 * Either a list of click URIs or an error string arrives, and both calls may throw
 * RemoteException.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/** Receives updated click URLs, or the error. */
public interface UpdateUrlsCallback {
    void onUpdateUrls(List<Uri> clickPatterns) throws RemoteException;

    void onError(String error) throws RemoteException;
}
