/*
 * Groups the config, raw JSON and metadata of one ad response in final fields, set once and never
 * checked for null.
 */
package unnamed;

import org.json.JSONObject;

/** The parts of an ad response, together. */
public final class ResponseBundle {
    public final ResponseConfig config;
    public final JSONObject json;
    public final ResponseMeta meta;

    public ResponseBundle(ResponseConfig config, JSONObject json, ResponseMeta meta) {
        this.config = config;
        this.json = json;
        this.meta = meta;
    }
}
