/*
 * Factory that, on each get(), takes a name and a ValueSource from its two providers and wraps
 * them in a new KeyedValue.
 */
package unnamed;

import dagger.internal.Factory;

public final class KeyedValueFactory implements Factory {
    public final InstanceProvider<String> nameProvider;
    public final InstanceProvider<ValueSource> configProvider;

    public KeyedValueFactory(InstanceProvider<String> nameProvider, InstanceProvider<ValueSource> configProvider) {
        this.nameProvider = nameProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried on every call rather than at construction, so each KeyedValue
        // reflects what they return at that moment.
        String name = this.nameProvider.get();
        ValueSource config = this.configProvider.get();
        return new KeyedValue(name, config);
    }
}
