/*
 * Factory that, on every get, reads the set of executor-bound ad event listeners from its provider
 * and wraps it in a new ListenerDispatcher. create is a static shorthand for the constructor.
 */
package unnamed;

import java.util.Set;

public final class ListenerSetProvider implements ValueFactory {
    public final InstanceProvider<Set<ExecutorBoundListener<AdEventListener>>> listenersProvider;

    public ListenerSetProvider(InstanceProvider<Set<ExecutorBoundListener<AdEventListener>>> listenersProvider) {
        this.listenersProvider = listenersProvider;
    }

    public static ListenerSetProvider create(InstanceProvider<Set<ExecutorBoundListener<AdEventListener>>> listenersProvider) {
        return new ListenerSetProvider(listenersProvider);
    }

    @Override
    public final Object get() {
        return new ListenerDispatcher(listenersProvider.get());
    }
}
