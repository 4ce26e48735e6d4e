/*
 * Gathers module instances through chained setters and builds a ComponentImpl from them plus
 * several modules it creates itself. appModule, dataModule, scopeModule and networkModule are
 * required: their setters reject null, and build() throws if any is unset. viewModule,
 * serviceModule and stateModule are optional, accept null and pass through unchanged. get() lets
 * the builder serve as a provider.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class ComponentBuilder implements ComponentBuilderBase {
    public AppModule appModule;
    public DataModule dataModule;
    public ScopeModule scopeModule;
    public final ComponentParent parent;
    public NetworkModule networkModule;
    public ViewModule viewModule;
    public ServiceModule serviceModule;
    public StateModule stateModule;

    public ComponentBuilder(ComponentParent parent) {
        this.parent = parent;
    }

    @Override
    public final ComponentBuilderBase scopeModule(ScopeModule scopeModule) {
        Preconditions.checkNotNull(scopeModule);
        this.scopeModule = scopeModule;
        return this;
    }

    @Override
    public final ModuleBuilder viewModule(ViewModule viewModule) {
        // No null check here: this module is optional, and a null value reaches ComponentImpl as
        // is.
        this.viewModule = viewModule;
        return this;
    }

    @Override
    public final ModuleBuilder serviceModule(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
        return this;
    }

    @Override
    public final ComponentBuilderBase appModule(AppModule appModule) {
        Preconditions.checkNotNull(appModule);
        this.appModule = appModule;
        return this;
    }

    @Override
    public final Component build() {
        // The checks run in this order, so when several required modules are missing, the
        // exception names AppModule first.
        Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
        Preconditions.checkBuilderRequirement(this.dataModule, DataModule.class);
        Preconditions.checkBuilderRequirement(this.scopeModule, ScopeModule.class);
        Preconditions.checkBuilderRequirement(this.networkModule, NetworkModule.class);
        // PresenterModule, ApiModule, BindingModule, StorageModule and CacheModule are created new
        // on every build, so components from one builder never share those instances. The argument
        // order must match the ComponentImpl constructor.
        return new ComponentImpl(this.parent, this.networkModule, this.scopeModule, new PresenterModule(), new ApiModule(), new BindingModule(), new StorageModule(), this.appModule, this.dataModule, new CacheModule(), this.viewModule, this.serviceModule, this.stateModule, null);
    }

    @Override
    public final ComponentBuilderBase dataModule(DataModule dataModule) {
        Preconditions.checkNotNull(dataModule);
        this.dataModule = dataModule;
        return this;
    }

    @Override
    public final Object get() {
        // Each get() calls build() again and returns a new component rather than a cached one.
        return build();
    }

    @Override
    public final ComponentBuilderBase networkModule(NetworkModule networkModule) {
        Preconditions.checkNotNull(networkModule);
        this.networkModule = networkModule;
        return this;
    }

    @Override
    public final ModuleBuilder stateModule(StateModule stateModule) {
        this.stateModule = stateModule;
        return this;
    }

    /**
     * The ParentModule argument is not used.
     */
    public ComponentBuilder(ComponentParent parent, ParentModule module) {
        this(parent);
    }
}
