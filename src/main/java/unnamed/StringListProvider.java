/*
 * Factory supplying the list from AdsFlags.experimentHeaderKeys(); create() returns the instance
 * kept by StringListProviderHolder.
 */
package unnamed;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringListProvider implements Factory {
    public static StringListProvider create() {
        return StringListProviderHolder.get();
    }

    public static List<String> provideStrings() {
        List<String> list = AdsFlags.experimentHeaderKeys();
        // A null list fails here with the standard message instead of being injected.
        Preconditions.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
        return list;
    }

    @Override
    public final Object get() {
        return provideStrings();
    }
}
