/*
 * Fixes the listener type to AdEventListener; all dispatching is inherited from ListenerSetBase.
 */
package unnamed;

import java.util.Set;

/** Dispatches ad events to every listener on its executor. */
public final class ListenerDispatcher extends ListenerSetBase<AdEventListener> {
    public ListenerDispatcher(Set<ExecutorBoundListener<AdEventListener>> listeners) {
        super(listeners);
    }
}
