/*
 * Builds a new AdRequestSource on every get call from five injected providers: two strings, a
 * signal collector, a clock source and request info. It holds the providers rather than their
 * values, so each get asks every provider again and passes on whatever they return at that moment.
 */
package unnamed;

public final class AdRequestFactory implements ValueFactory {
    public final InstanceProvider<String> firstString;
    public final InstanceProvider<String> secondString;
    public final InstanceProvider<SignalCollector> signalProvider;
    public final InstanceProvider<ClockSource> clockProvider;
    public final InstanceProvider<RequestInfo> requestProvider;

    public AdRequestFactory(InstanceProvider<String> firstString, InstanceProvider<String> secondString, InstanceProvider<SignalCollector> signalProvider,
                            InstanceProvider<ClockSource> clockProvider, InstanceProvider<RequestInfo> requestProvider) {

        this.firstString = firstString;
        this.secondString = secondString;
        this.signalProvider = signalProvider;
        this.clockProvider = clockProvider;
        this.requestProvider = requestProvider;
    }

    /**
     * Static shorthand that has the same effect as the constructor.
     */
    public static AdRequestFactory create(InstanceProvider<String> firstString,
                                          InstanceProvider<String> secondString,
                                          InstanceProvider<SignalCollector> signalProvider,
                                          InstanceProvider<ClockSource> clockProvider,
                                          InstanceProvider<RequestInfo> requestProvider) {

        return new AdRequestFactory(firstString, secondString, signalProvider, clockProvider, requestProvider);
    }

    @Override
    public final Object get() {
        // Values are fetched in field order. The two string providers are told apart only by
        // position, so swapping them at construction swaps them in the source.
        return new AdRequestSource(firstString.get(), secondString.get(), signalProvider.get(), clockProvider.get(), requestProvider.get());
    }
}
