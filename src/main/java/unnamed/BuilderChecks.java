/*
 * A static helper with no instances; checkPresent passes straight to Dagger's
 * Preconditions.checkBuilderRequirement.
 */
package unnamed;

import dagger.internal.Preconditions;

/** Checks that a component builder was given what it requires. */
public final class BuilderChecks {
    private BuilderChecks() {
    }

    /** Throws IllegalStateException naming the type when value was not set. */
    public static <T> void checkPresent(T value, Class<T> type) {
        Preconditions.checkBuilderRequirement(value, type);
    }
}
