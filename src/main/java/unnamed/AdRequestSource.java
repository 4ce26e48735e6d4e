/*
 * Immutable holder that carries the strings, signal collector, clock and request info of one ad
 * request together as a single object; every field is set once.
 */
package unnamed;

/** What an ad request is made from. */
public final class AdRequestSource {
    public final String firstString;
    public final String secondString;
    public final SignalCollector signals;
    public final ClockSource clock;
    public final RequestInfo requestInfo;

    public AdRequestSource(String firstString, String secondString, SignalCollector signals,
            ClockSource clock, RequestInfo requestInfo) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.signals = signals;
        this.clock = clock;
        this.requestInfo = requestInfo;
    }
}
