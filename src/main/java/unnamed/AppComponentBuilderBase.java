/*
 * Fluent builder: each setter returns the builder so calls chain, and build produces the
 * AppComponent from what was set.
 */
package unnamed;

import android.content.Context;

/** Builds an AppComponent from a context, a name and a config. */
public interface AppComponentBuilderBase {
    AppComponentBuilderBase context(Context context);

    AppComponentBuilderBase name(String name);

    AppComponentBuilderBase config(AppConfig config);

    AppComponent build();
}
