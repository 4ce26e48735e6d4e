/*
 * Supplies the shared immutable empty set from Collections on every get, passing it through the
 * same null check that a provider method's result receives.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import dagger.internal.Preconditions;

/** Provides an empty set. */
public final class EmptySetProvider implements Supplier {
  public EmptySetProvider(ProvidersModule module) {}

  public static EmptySetProvider create(ProvidersModule module) {
    return new EmptySetProvider(module);
  }

  @Override
  public final Object get() {
    Set<Object> set = Collections.emptySet();
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
