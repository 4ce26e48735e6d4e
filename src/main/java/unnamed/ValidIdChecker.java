/*
 * Accepts an id only if ValidatorRegistry.INSTANCE finds an entry for it; one shared instance is
 * exposed as INSTANCE.
 */
package unnamed;

public final class ValidIdChecker implements IdPredicate {
    public static final IdPredicate INSTANCE = new ValidIdChecker();

    @Override
    public final boolean isValid(int id) {
        return ValidatorRegistry.INSTANCE.find(id) != null;
    }
}
