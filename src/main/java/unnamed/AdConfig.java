/*
 * Immutable holder of one configuration string, set once at construction.
 */
package unnamed;

/** The configuration value an ad was served with. */
public final class AdConfig {
    public final String value;

    public AdConfig(String value) {
        this.value = value;
    }
}
