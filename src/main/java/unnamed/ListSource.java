package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ads flags and the lists configured through them. */
public final class ListSource {
    public static final ConfigFlag<Boolean> EFFECTIVE_AD_UNIT_ENABLED =
            new ConfigFlag<>("effective_ad_unit_id_enabled", false);
    /** Comma-separated keys of the experiment headers. */
    public static final ConfigFlag<String> KEYS = new ConfigFlag<>("experiment_header_keys", "");
    public static final ConfigFlag<Integer> MIN_SDK_VERSION =
            new ConfigFlag<>("experiment_headers_min_sdk", 0);

    private ListSource() {
    }

    /** The configured keys, in order. */
    public static List<String> provideStrings() {
        String keys = Flags.getInstance().get(KEYS);
        return keys.isEmpty() ? Collections.emptyList() : Arrays.asList(keys.split(","));
    }
}
