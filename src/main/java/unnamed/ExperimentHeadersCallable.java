/*
 * Builds experiment headers from flags. When the configured comma-separated key list is non-empty
 * and the device SDK level meets the flag's minimum, each key is mapped to the value zzep returns
 * for it; otherwise the wrapped map is empty.
 */
package unnamed;

import android.os.Build;

import com.google.android.gms.ads.internal.util.zzca;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Maps each configured key to its value from {@link zzca#zzep(String)}.
 */
public final class ExperimentHeadersCallable implements Callable {

    public static final Callable INSTANCE = new ExperimentHeadersCallable();

    @Override
    public final Object call() {
        Map<String, Object> experimentHeaders = new HashMap<String, Object>();
        String experimentIds = Flags.getInstance().get(AdsFlags.EXPERIMENT_HEADER_KEYS);

        if (experimentIds != null && !experimentIds.isEmpty()
                && Build.VERSION.SDK_INT >= Flags.getInstance().get(AdsFlags.MIN_SDK_VERSION)) {
            // The -1 limit keeps trailing empty strings, so "a,b," yields three keys, the last of
            // them empty.
            for (String id : experimentIds.split(",", -1)) {
                experimentHeaders.put(id, zzca.zzep(id));
            }
        }
        return new ExperimentHeaders(experimentHeaders);
    }
}
