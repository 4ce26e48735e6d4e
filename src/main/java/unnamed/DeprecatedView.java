/*
 * Deprecated component that adds nothing to BaseComponent.
 */
package unnamed;

@Deprecated
public class DeprecatedView extends BaseComponent {
}
