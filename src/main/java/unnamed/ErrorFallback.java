/*
 * Maps any failure to null after logging it; holding no state, one shared INSTANCE serves every
 * caller.
 */
package unnamed;

import java.util.function.Function;

/** Logs a failed signal and gives null in its place, so that the others still count. */
public final class ErrorFallback implements Function<Throwable, Object> {
    public static final ErrorFallback INSTANCE = new ErrorFallback();

    @Override
    public Object apply(Throwable error) {
        AdLog.logError("Failed to get signal.", error);
        return null;
    }
}
