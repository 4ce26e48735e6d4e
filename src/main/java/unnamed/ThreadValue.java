/*
 * owner is captured when the object is built, so it is whichever thread called create.
 */
package unnamed;

/** A value made for, and owned by, one thread. */
public final class ThreadValue {
    public final Thread owner = Thread.currentThread();

    public static ThreadValue create() {
        return new ThreadValue();
    }
}
