/*
 * Declares three remote config flags with their defaults and turns the header-keys flag into a
 * list on demand.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ads flags and the lists configured through them. */
public final class AdsFlags {
    public static final ConfigFlag<Boolean> EFFECTIVE_AD_UNIT_ENABLED =
            new ConfigFlag<>("effective_ad_unit_id_enabled", false);
    /** Comma-separated keys of the experiment headers. */
    public static final ConfigFlag<String> EXPERIMENT_HEADER_KEYS = new ConfigFlag<>("experiment_header_keys", "");
    public static final ConfigFlag<Integer> MIN_SDK_VERSION =
            new ConfigFlag<>("experiment_headers_min_sdk", 0);

    private AdsFlags() {
    }

    /** The configured keys, in order. */
    public static List<String> experimentHeaderKeys() {
        String keys = Flags.getInstance().get(EXPERIMENT_HEADER_KEYS);
        // The empty check avoids the [""] that "".split gives. Keys are not trimmed, so "a, b"
        // yields "a" and " b", and Arrays.asList returns a fixed-size list.
        return keys.isEmpty() ? Collections.emptyList() : Arrays.asList(keys.split(","));
    }
}
