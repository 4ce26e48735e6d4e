/*
 * clear sets DialogStyle.current to null, so the static field stops referring to the old style.
 */
package unnamed;

/** Drops the screen's static state when the screen goes. */
public class CleanupHelper {
    public static void clear() {
        DialogStyle.current = null;
    }
}
