/*
 * A no-argument, no-result callback that one object hands another to run.
 */
package unnamed;

/** A piece of work to run. */
public interface Action {
    void run();
}
