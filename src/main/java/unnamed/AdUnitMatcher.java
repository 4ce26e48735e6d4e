/*
 * Picks a replacement ad unit id from a JSON config. The array under the given key holds mapping
 * objects, each with the regex lists "including" and "excluding". The first mapping whose
 * including list matches the id, and whose excluding list does not, supplies its
 * "effective_ad_unit_id".
 */
package unnamed;

import com.google.android.gms.ads.internal.zzp;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitMatcher {
    public static String findEffectiveAdUnitId(JSONObject config, String adUnitId, String key) {
        // Every early exit here and below returns the empty string, so callers never get null for
        // "no match".
        if (!FlagStore.getInstance().getValue(AdsFlags.EFFECTIVE_AD_UNIT_ENABLED)) {
            return "";
        }
        if (config == null) {
            return "";
        }
        JSONArray mappings = config.optJSONArray(key);
        if (mappings == null) {
            return "";
        }
        int index = 0;
        int count = mappings.length();
        while (index < count) {
            JSONObject mapping = mappings.optJSONObject(index);
            // Array entries that are not JSON objects are skipped.
            if (mapping != null) {
                JSONArray including = mapping.optJSONArray("including");
                JSONArray excluding = mapping.optJSONArray("excluding");
                // A missing "excluding" array counts as no exclusion, but a missing "including"
                // array means the mapping never matches. The first hit ends the search, so earlier
                // mappings win.
                if (AdUnitMatcher.hasMatchingRegex(including, adUnitId) && !AdUnitMatcher.hasMatchingRegex(excluding, adUnitId)) {
                    return mapping.optString("effective_ad_unit_id", "");
                }
            }
            ++index;
        }
        return "";
    }

    public static boolean hasMatchingRegex(JSONArray patterns, String value) {
        if (patterns == null) return false;
        if (value == null) return false;
        int index = 0;
        int count = patterns.length();
        while (index < count) {
            String regex = patterns.optString(index);
            try {
                // lookingAt anchors at the start but not at the end: pattern "ab" matches "abc"
                // but not "cab".
                if (Pattern.compile(regex).matcher(value).lookingAt()) return true;
            }
            catch (PatternSyntaxException patternSyntaxException) {
                // A pattern that fails to compile is reported and skipped, and the remaining
                // patterns are still tried.
                zzp.zzku().e(patternSyntaxException, "RtbAdapterMap.hasAtleastOneRegexMatch");
            }
            ++index;
        }
        return false;
    }
}
