/*
 * Writes the source's item list, captured at construction, to the sink on the first run; later
 * runs do nothing. A write that throws leaves the flag unset, so the next run tries again.
 */
package unnamed;

import java.util.List;

/** Writes the source's items to the sink once. */
public final class OnceRunnable implements Action {

    public final List<String> pendingItems;
    public final Sink sink;
    public boolean hasRun;

    public OnceRunnable(ItemSource source, Sink sink) {
        this.pendingItems = source.items;
        this.sink = sink;
    }

    @Override public final void run() {
        if (hasRun) {
            return;
        }
        sink.write(pendingItems);
        hasRun = true;
    }



}
