/*
 * Forwards errors unchanged to AdLog, so both names write to the same log.
 */
package unnamed;

/** The mediation code's name for the ads log. */
public final class AdsLog {
    private AdsLog() {
    }

    public static void error(String message, Throwable error) {
        AdLog.logError(message, error);
    }
}
