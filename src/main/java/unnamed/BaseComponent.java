package unnamed;

/** The base class that DeprecatedView keeps for old callers. */
public class BaseComponent {
}
