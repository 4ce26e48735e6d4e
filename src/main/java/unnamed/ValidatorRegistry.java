/*
 * INSTANCE is created when the class loads, and it is the registry that callers share.
 */
package unnamed;

/** The validators, registered under their ids. */
public class ValidatorRegistry extends ResourceRegistry {
    public static final ValidatorRegistry INSTANCE = new ValidatorRegistry();
}
