/*
 * Collects a ComponentModule through setComponent and builds a ComponentImpl from it. build checks
 * that the module is present, so setComponent must come first.
 */
package unnamed;

public final class ComponentHolder {
    public ComponentModule component;

    public ComponentHolder(byte[] unused) {
    }

    public final ComponentImpl build() {
        BuilderChecks.checkPresent(this.component, ComponentModule.class);
        return new ComponentImpl(this.component);
    }

    public final void setComponent(ComponentModule component) {
        this.component = component;
    }
}
