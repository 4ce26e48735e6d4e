/*
 * Contract for a cancellable blocking load that may throw or be interrupted.
 */
package unnamed;

import java.io.IOException;

public abstract interface Loadable {
    public abstract void cancelLoad();

    public abstract boolean isLoadCanceled();

    public abstract void load() throws IOException, InterruptedException;
}
