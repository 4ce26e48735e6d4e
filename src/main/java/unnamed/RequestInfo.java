/*
 * Carries only the ad unit id, fixed at construction.
 */
package unnamed;

/** What an ad request is for. */
public final class RequestInfo {
    public final String adUnitId;

    public RequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
