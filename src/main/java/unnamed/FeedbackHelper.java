/*
 * Opens the store page and a feedback mail, and combines the promotion flags into the gift
 * decision.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import music.volume.equalizer.R;

/** Rating, feedback mail and whether the gift entries show. */
public final class FeedbackHelper {
    private FeedbackHelper() {
    }

    /** Opens this app's page in the store. */
    public static void openRatePage(Context context) {
        PromotionUtils.openStore(context, context.getPackageName(), "");
    }

    /** Opens a mail app with a feedback mail about this app. */
    public static void sendFeedback(Activity activity) {
        // The mailto: address is empty, so the user picks the recipient in the mail app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Whether the main screen shows its gift entry: gifts are on and there is one to show. */
    public static boolean shouldShow(Context context) {
        // Both must hold: with promotions disabled the answer is false even if the gift is not
        // hidden.
        return shouldShowGift(context) && !PromotionUtils.isGiftHidden();
    }

    /** Whether the gift entries belong on screen at all: not for an ad-free user. */
    public static boolean shouldShowGift(Context context) {
        return !PromotionUtils.isPromotionDisabled(context);
    }
}
