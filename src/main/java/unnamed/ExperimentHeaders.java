/*
 * Wraps the header map as given, without copying it.
 */
package unnamed;

import java.util.Map;

/** The experiment headers sent with ad requests. */
public final class ExperimentHeaders {
    public final Map<String, Object> headers;

    public ExperimentHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }
}
