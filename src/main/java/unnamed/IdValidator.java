/*
 * Treats an id as valid exactly when ResourceRegistry.INSTANCE finds an entry for it; one shared
 * instance is exposed as INSTANCE.
 */
package unnamed;

public final class IdValidator implements IdPredicate {
    public static final IdPredicate INSTANCE = new IdValidator();

    @Override
    public final boolean isValid(int id) {
        return ResourceRegistry.INSTANCE.find(id) != null;
    }
}
