/*
 * Records a suppressed exception against its primary exception in a per-exception store. It
 * rejects self-suppression with IllegalArgumentException and a null suppressed exception with
 * NullPointerException.
 */
package unnamed;

public final class SuppressionAwareThrowable extends SuppressionStrategy {
    public final SuppressedStore suppressedStore = new SuppressedStore();

    @Override
    public final void addSuppression(Throwable exception, Throwable suppressed) {
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        suppressedStore.get(exception).add(suppressed);
    }
}
