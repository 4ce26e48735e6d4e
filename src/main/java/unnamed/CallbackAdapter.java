/*
 * Adapts initialization-complete callbacks to an InitializationListener. Success and failure are
 * forwarded, with the error message unchanged, and any RemoteException the listener throws is
 * logged instead of propagated.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

// Forwards InitializationCompleteCallback calls to an InitializationListener
public final class CallbackAdapter implements InitializationCompleteCallback {

  public final InitializationListener callback;

  public CallbackAdapter(
      MediationAdapter unused,
      InitializationListener callback) {
    this.callback = callback;
  }

  @Override
  public final void onInitializationSucceeded() {
    try {
      callback.onInitializationSucceeded();
    } catch (RemoteException e) {
      AdsLog.error("", e);
    }
  }

  @Override
  public final void onInitializationFailed(String errorMessage) {
    try {
      callback.onInitializationFailed(errorMessage);
    } catch (RemoteException e) {
      AdsLog.error("", e);
    }
  }

}
