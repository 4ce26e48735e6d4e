/*
 * Immutable app component that keeps its parent, context, name and config as public fields; all
 * are set once in the constructor.
 */
package unnamed;

import android.content.Context;

/** The app component, holding what it was built from. */
public final class AppComponentImpl implements AppComponent {
    public final ComponentParent parent;
    public final Context context;
    public final String name;
    public final AppConfig config;

    public AppComponentImpl(ComponentParent parent, Context context, String name, AppConfig config,
            SyntheticMarker marker) {
        this.parent = parent;
        this.context = context;
        this.name = name;
        this.config = config;
    }
}
