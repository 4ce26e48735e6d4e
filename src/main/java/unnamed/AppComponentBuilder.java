/*
 * Collects a Context, a name and an AppConfig through chained setters, then builds an
 * AppComponentImpl tied to the parent given at construction. Each setter rejects null at once, and
 * build() fails if any of the three was never set, so all three setters must be called before
 * build().
 */
package unnamed;

import android.content.Context;
import dagger.internal.Preconditions;

public final class AppComponentBuilder implements AppComponentBuilderBase {
    public final ComponentParent parent;
    public Context context;
    public String name;
    public AppConfig config;

    public AppComponentBuilder(ComponentParent parent) {
        this.parent = parent;
    }

    @Override
    public final AppComponent build() {
        Preconditions.checkBuilderRequirement(this.context, Context.class);
        Preconditions.checkBuilderRequirement(this.name, String.class);
        Preconditions.checkBuilderRequirement(this.config, AppConfig.class);
        // The component gets the same parent reference and the three collected values; the last
        // argument is always null here.
        return new AppComponentImpl(this.parent, this.context, this.name, this.config, null);
    }

    @Override
    public final AppComponentBuilderBase name(String name) {
        // A null name fails here, at the setter, rather than later in build().
        Preconditions.checkNotNull(name);
        this.name = name;
        return this;
    }

    @Override
    public final AppComponentBuilderBase context(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final AppComponentBuilderBase config(AppConfig config) {
        Preconditions.checkNotNull(config);
        this.config = config;
        return this;
    }

    /**
     * The ParentModule argument is ignored, so this overload behaves exactly like the one-argument
     * constructor.
     */
    public AppComponentBuilder(ComponentParent parent, ParentModule module) {
        this(parent);
    }
}
