/*
 * Holds the given list by reference, without copying it.
 */
package unnamed;

import java.util.List;

/** A list of items waiting to be written. */
public class ItemSource {
    public final List<String> items;

    public ItemSource(List<String> items) {
        this.items = items;
    }
}
