/*
 * Each subclass decides where addSuppression records a suppressed throwable for its exception.
 */
package unnamed;

/** How an exception records the exceptions suppressed on its behalf. */
public abstract class SuppressionStrategy {
    public abstract void addSuppression(Throwable exception, Throwable suppressed);
}
