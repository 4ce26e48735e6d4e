/*
 * Each setter returns the builder, so the modules can be supplied in one chained call, in any
 * order.
 */
package unnamed;

/** Takes the optional modules of a component. */
public interface ModuleBuilder {
    ModuleBuilder viewModule(ViewModule viewModule);

    ModuleBuilder serviceModule(ServiceModule serviceModule);

    ModuleBuilder stateModule(StateModule stateModule);
}
