/*
 * Factory that, on every get, builds a new AsyncStringSource from the pending string result and
 * the executor its two providers currently supply. create is a static shorthand for the
 * constructor. The string is passed as an unresolved pending result, so get never waits for it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class StringExecutorFactory implements ValueFactory {
    public final InstanceProvider<PendingResult<String>> stringProvider;
    public final InstanceProvider<Executor> executorProvider;

    public StringExecutorFactory(InstanceProvider<PendingResult<String>> stringProvider, InstanceProvider<Executor> executorProvider) {

        this.stringProvider = stringProvider;
        this.executorProvider = executorProvider;
    }

    public static StringExecutorFactory create(InstanceProvider<PendingResult<String>> stringProvider,
                                               InstanceProvider<Executor> executorProvider) {
        return new StringExecutorFactory(stringProvider, executorProvider);
    }

    @Override
    public final Object get() {
        return new AsyncStringSource(stringProvider.get(), executorProvider.get());
    }
}
