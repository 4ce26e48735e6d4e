/*
 * Each module setter returns the builder for chaining, and build creates the Component from the
 * modules given.
 */
package unnamed;

/** Takes the required modules of a component and builds it. */
public interface ComponentBuilderBase extends ModuleBuilder, InstanceProvider<Object> {
    ComponentBuilderBase appModule(AppModule appModule);

    ComponentBuilderBase dataModule(DataModule dataModule);

    ComponentBuilderBase scopeModule(ScopeModule scopeModule);

    ComponentBuilderBase networkModule(NetworkModule networkModule);

    Component build();
}
