/*
 * One callback, onContext, through which an implementer receives a Context.
 */
package unnamed;

import android.content.Context;

/** A listener that is handed a context. */
public interface ContextAwareListener {
    void onContext(Context context);
}
