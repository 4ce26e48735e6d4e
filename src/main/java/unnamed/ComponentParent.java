package unnamed;

/** The component that a subcomponent is built under. */
public class ComponentParent {
}
