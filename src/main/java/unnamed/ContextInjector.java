/*
 * Listener action that casts each listener to ContextAwareListener and hands it the stored
 * context; any other listener type throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextInjector implements ListenerAction {
    public final Context context;

    public ContextInjector(Context context) {
        this.context = context;
    }

    @Override
    public final void invoke(Object listener) {
        ContextAwareListener contextListener = (ContextAwareListener) listener;
        contextListener.onContext(context);
    }
}
