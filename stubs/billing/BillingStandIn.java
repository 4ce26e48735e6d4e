// Stand-in for the app store's billing service (purchases of premium). It answers unpaid: only a
// test's own call to setPaidForTest makes a purchase go through.
package billing;

import android.content.Context;

public final class BillingStandIn {
    private static boolean paid;
    private static boolean purchased;

    private BillingStandIn() {
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
        purchased &= value;
    }

    /** Runs the store's purchase flow; true if the purchase was paid. */
    public static boolean launchPurchase(Context context, String productId) {
        purchased |= paid;
        return paid;
    }

    public static boolean isPurchased(Context context, String productId) {
        return purchased;
    }
}
