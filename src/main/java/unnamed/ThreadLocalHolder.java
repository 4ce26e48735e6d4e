/*
 * Thread-local whose value for each thread comes from ThreadValue.create on that thread's first
 * get.
 */
package unnamed;

public final class ThreadLocalHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return ThreadValue.create();
    }
}
