/*
 * Adds nothing to TaskRunner; it only passes its executor to the superclass.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The task runner that signal fetches are submitted to. */
public final class ResultExecutor extends TaskRunner {
    public ResultExecutor(Executor executor) {
        super(executor);
    }
}
