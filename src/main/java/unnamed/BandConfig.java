/*
 * The count is not stored here. Each call reads ChangeTracker, so it follows restoreSettings and
 * any later switch.
 */
package unnamed;

/** The number of equalizer bands in use: 5 or 10. */
public class BandConfig {
    public static int getBandCount() {
        return ChangeTracker.Companion.getInstance().value();
    }
}
