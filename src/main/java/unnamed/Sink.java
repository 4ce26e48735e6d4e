/*
 * Items arrive in batches, one list for each write call.
 */
package unnamed;

import java.util.List;

/** Takes items written to it. */
public interface Sink {
    void write(List<String> items);
}
