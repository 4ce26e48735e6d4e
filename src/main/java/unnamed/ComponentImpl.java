/*
 * Holds the parent and the modules a component was built with, each in a public final field. One
 * public constructor takes the parent and twelve modules and leaves componentModule null. The
 * other takes only componentModule and leaves everything else null. Both go through the private
 * constructor, which assigns every field.
 */
package unnamed;

/** The component, holding the modules it was built from. */
public final class ComponentImpl implements Component {
    public final ComponentParent parent;
    public final NetworkModule networkModule;
    public final ScopeModule scopeModule;
    public final PresenterModule presenterModule;
    public final ApiModule apiModule;
    public final BindingModule bindingModule;
    public final StorageModule storageModule;
    public final AppModule appModule;
    public final DataModule dataModule;
    public final CacheModule cacheModule;
    public final ViewModule viewModule;
    public final ServiceModule serviceModule;
    public final StateModule stateModule;
    public final ComponentModule componentModule;

    public ComponentImpl(ComponentParent parent, NetworkModule networkModule, ScopeModule scopeModule,
            PresenterModule presenterModule, ApiModule apiModule, BindingModule bindingModule,
            StorageModule storageModule, AppModule appModule, DataModule dataModule,
            CacheModule cacheModule, ViewModule viewModule, ServiceModule serviceModule,
            StateModule stateModule, SyntheticMarker marker) {
        // marker is dropped; it only gives this constructor its own signature. The null is cast so
        // the call picks the private constructor, because a bare null would match this
        // constructor's SyntheticMarker parameter too.
        this(parent, networkModule, scopeModule, presenterModule, apiModule, bindingModule,
                storageModule, appModule, dataModule, cacheModule, viewModule, serviceModule,
                stateModule, (ComponentModule) null);
    }

    public ComponentImpl(ComponentModule componentModule) {
        // Every other field stays null, so code using such an instance can rely only on
        // componentModule.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null,
                componentModule);
    }

    private ComponentImpl(ComponentParent parent, NetworkModule networkModule,
            ScopeModule scopeModule, PresenterModule presenterModule, ApiModule apiModule,
            BindingModule bindingModule, StorageModule storageModule, AppModule appModule,
            DataModule dataModule, CacheModule cacheModule, ViewModule viewModule,
            ServiceModule serviceModule, StateModule stateModule, ComponentModule componentModule) {
        this.parent = parent;
        this.networkModule = networkModule;
        this.scopeModule = scopeModule;
        this.presenterModule = presenterModule;
        this.apiModule = apiModule;
        this.bindingModule = bindingModule;
        this.storageModule = storageModule;
        this.appModule = appModule;
        this.dataModule = dataModule;
        this.cacheModule = cacheModule;
        this.viewModule = viewModule;
        this.serviceModule = serviceModule;
        this.stateModule = stateModule;
        this.componentModule = componentModule;
    }
}
