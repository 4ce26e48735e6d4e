/*
 * Being an AdFailureListener itself, it stands in for a single listener and fans each failure out
 * through ListenerSetBase.dispatch to every registered listener.
 */
package unnamed;

import java.util.Set;

/** Hands an ad failure to every failure listener on its executor. */
public final class AdFailureDispatcher extends ListenerSetBase<AdFailureListener>
        implements AdFailureListener {
    public AdFailureDispatcher(Set<DispatchedTask<AdFailureListener>> listeners) {
        super(listeners);
    }

    @Override
    public void onAdFailed(AdErrorInfo error) {
        dispatch(listener -> ((AdFailureListener) listener).onAdFailed(error));
    }
}
