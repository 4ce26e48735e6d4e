/*
 * Immutable pairing of a response's info string with its JSON details, set once at construction.
 */
package unnamed;

import org.json.JSONObject;

/** An ad server's response: its info and its details. */
public final class AdResponse {
    public final String info;
    public final JSONObject details;

    public AdResponse(String info, JSONObject details) {
        this.info = info;
        this.details = details;
    }
}
