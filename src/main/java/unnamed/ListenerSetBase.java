/*
 * Each entry pairs a listener with an executor, and dispatch posts the action to every pair.
 */
package unnamed;

import java.util.Set;

/** Runs an action on every listener, each on its own executor. */
public class ListenerSetBase<T> {
    public final Set<? extends DispatchedTask<T>> listeners;

    public ListenerSetBase(Set<? extends DispatchedTask<T>> listeners) {
        this.listeners = listeners;
    }

    /**
     * Synchronized, so concurrent dispatches post their actions one at a time; the actions still
     * run later on each listener's executor, in no fixed order.
     */
    public final synchronized void dispatch(ListenerAction action) {
        for (DispatchedTask<T> task : listeners) {
            task.executor.execute(() -> action.invoke(task.listener));
        }
    }
}
