/*
 * Keeps promotion state in static fields for the whole process and exposes it through static
 * calls. loadAppList parses the bundled XML into appList. loadExitAds filters that list to apps
 * without a launch intent and hands them to a callback. exitAdItems, which the gift entry and exit
 * dialog read, is set only through setExitAds. The exit dialog is shown at once or, while the
 * fragment manager's state is saved, remembered until showPendingDialog. Store links try the store
 * app first and fall back to the web page. Ad-free status combines premium with a per-process
 * rewarded flag.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

import music.volume.equalizer.R;

/**
 * The promotion layer the screens call: the app list (/MediaAppList.xml) and the exit dialog's
 * gift items, the exit dialog, store links, the gift entry, event logging and the ad-free state.
 */
public final class PromotionUtils {
    private static final String TAG = "PromotionUtils";

    /** The folder of the app list's icons (BitmapLoader reads them from there). */
    public static String iconCachePath;
    /** Set when a rewarded ad has been watched to its reward: no ads for the rest of the run. */
    static boolean rewarded;

    /**
     * Starts empty, so loadExitAds before loadAppList finds nothing and calls no callback.
     */
    private static ArrayList<ExitAdItem> appList = new ArrayList<>();
    /**
     * Null until setExitAds; isGiftHidden treats null like an empty list.
     */
    private static ArrayList<ExitAdItem> exitAdItems;
    /**
     * Empty until loadAppList sets it to the package name.
     */
    private static String utmSuffix = "";
    private static boolean exitAdShown;
    /**
     * Boxed so that null means nothing is pending, while true or false holds the showPromotion
     * argument to replay.
     */
    private static Boolean pendingShowPromotion;
    /**
     * The rotation cursor that nextGift advances on every call.
     */
    private static int giftIndex;

    private PromotionUtils() {
    }

    /** Reads the app list from the data file at path (a Java resource). */
    public static ArrayList<ExitAdItem> loadAppList(Context context, String path) {
        // The icon folder and suffix are set before parsing, so they hold even when reading fails.
        iconCachePath = context.getCacheDir().getPath() + "/icon/";
        utmSuffix = context.getPackageName();
        ArrayList<ExitAdItem> apps = new ArrayList<>();
        try (InputStream in = PromotionUtils.class.getResourceAsStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            ExitAdItem app = null;
            // Only start tags matter; text, end tags and other events are skipped.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("app".equals(parser.getName())) {
                    // An attribute absent from the tag comes back as null, and the item gets that
                    // null.
                    app = new ExitAdItem(parser.getAttributeValue(null, "package"), parser.getAttributeValue(null, "title"),
                            parser.getAttributeValue(null, "description"), parser.getAttributeValue(null, "icon"));
                    apps.add(app);
                } else if ("locale".equals(parser.getName()) && app != null) {
                    app.localized.put(parser.getAttributeValue(null, "lang"),
                            new String[]{parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "description")});
                }
            }
        } catch (Exception e) {
            // On a read error, the apps parsed before the failure are kept and still become the
            // list.
            Log.w(TAG, "cannot read " + path, e);
        }
        // Replaces the previous list in full, even with an empty one.
        appList = apps;
        return apps;
    }

    /** The apps that loadAppList read. */
    public static ArrayList<ExitAdItem> getAppList() {
        return appList;
    }

    /** Hands the callback the listed apps that are not installed: the exit dialog's gift items. */
    public static void loadExitAds(Context context, ExitAdCallback callback) {
        ArrayList<ExitAdItem> notInstalled = new ArrayList<>();
        for (ExitAdItem app : appList) {
            // An app with no launch intent counts as not installed, including an installed app
            // that has no launcher entry.
            if (context.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
                notInstalled.add(app);
            }
        }
        // With every listed app installed, or an empty list, the callback is never called.
        if (!notInstalled.isEmpty()) {
            callback.onExitAdsLoaded(notInstalled);
        }
    }

    public static void setExitAds(ArrayList<ExitAdItem> items) {
        exitAdItems = items;
    }

    public static ArrayList<ExitAdItem> getExitAdItems() {
        return exitAdItems;
    }

    /** Reads the first gift item's icon into memory, so that the exit dialog shows it at once. */
    public static void preloadExitDialog(Activity activity) {
        if (!isGiftHidden()) {
            // The null callback means only the returned bitmap's loading matters here, not a later
            // delivery.
            new BitmapLoader().loadBitmap(iconCachePath, exitAdItems.get(0), null);
        }
    }

    /** Opens the exit dialog; while the activity's state is saved, it waits for showPendingDialog. */
    public static void showExitDialog(FragmentActivity activity, boolean showPromotion) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Showing a fragment after the state has been saved fails, so the request is stored and
        // the method returns.
        if (manager.isStateSaved()) {
            pendingShowPromotion = showPromotion;
            return;
        }
        // The tag check stops a second exit dialog from stacking on one already shown.
        if (manager.findFragmentByTag(PromotionExitRateDialog.CLASS_NAME) == null) {
            // APP_RATE defaults to false, meaning not rated.
            boolean rated = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false);
            PromotionExitRateDialog.newInstance(rated, showPromotion).show(manager, PromotionExitRateDialog.CLASS_NAME);
        }
    }

    public static boolean hasPendingDialog() {
        return pendingShowPromotion != null;
    }

    public static void showPendingDialog(FragmentActivity activity) {
        // The pending value is cleared before the show; if the state is still saved,
        // showExitDialog stores it again rather than losing it.
        boolean showPromotion = pendingShowPromotion;
        pendingShowPromotion = null;
        showExitDialog(activity, showPromotion);
    }

    /** Told when the user is sent out of the app (store, rate page); nothing here depends on it. */
    public static void setExternalLaunch(boolean value) {
    }

    /** Set when the exit ad has been shown: the activity finishes when it comes back. */
    public static void setExitAdShown(boolean value) {
        exitAdShown = value;
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        // One-shot: the flag is cleared before finishing, so only the first resume after the exit
        // ad finishes the activity.
        if (exitAdShown) {
            exitAdShown = false;
            activity.finish();
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode) {
        // No promotion screen is started for a result.
    }

    public static void release() {
        pendingShowPromotion = null;
    }

    /** No ads for a premium user or after a rewarded ad's reward. */
    public static boolean isAdFree(Context context) {
        // rewarded lives in a static, so the ad-free state from a reward lasts until the process
        // ends.
        return EqualizerUtils.isPremium(context) || rewarded;
    }

    /** Promotion (gift items, the exit dialog's ads) is off for an ad-free user. */
    public static boolean isPromotionDisabled(Context context) {
        // isNativeAdDisabled and this method both reduce to isAdFree, so a change there moves all
        // three together.
        return isAdFree(context);
    }

    public static boolean isNativeAdDisabled(Context context) {
        return isPromotionDisabled(context);
    }

    /** The gift entries hide while there is no gift item. */
    public static boolean isGiftHidden() {
        return exitAdItems == null || exitAdItems.isEmpty();
    }

    /** Shows the next gift item in the main screen's gift entry; a tap opens its store page. */
    public static void showGiftEntry(Activity activity, View view, ImageView icon, TextView text) {
        if (isGiftHidden()) {
            view.setVisibility(View.GONE);
            return;
        }
        // Each display advances the rotation, so every showing of the entry can pick a different
        // app.
        ExitAdItem item = nextGift();
        LocalizedTextHelper.setTitle(text, LocalizedTextHelper.getTitles(activity), item.getTitle(), item.getTitle());
        // The bitmap may come back at once or later through the callback; both paths set the icon,
        // and a null result leaves it unchanged.
        Bitmap bitmap = new BitmapLoader().loadBitmap(iconCachePath, item, (key, loaded) -> {
            if (loaded != null) {
                icon.setImageBitmap(loaded);
            }
        });
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        }
        view.setOnClickListener(v -> openStore(activity, item.getPackageName(), ""));
        view.setVisibility(View.VISIBLE);
    }

    /** The gift apps take turns: each call gives the next one. */
    public static ExitAdItem nextGift() {
        // With three items, successive calls return items 0, 1, 2, then 0 again.
        return exitAdItems.get(giftIndex++ % exitAdItems.size());
    }

    public static String getUtmSuffix() {
        return utmSuffix;
    }

    /** Opens the store page of the package; query is added to the page's address. */
    public static void openStore(Context context, String packageName, String query) {
        // query is appended as given, so an extra parameter must carry its own ampersand: query
        // "&x=1" gives "...id=pkg&x=1".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + query));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the store scheme, the same intent is retried with the web page; if
            // that also has no handler, the exception reaches the caller.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + query));
            context.startActivity(intent);
        }
    }

    /** Shares a link to this app's store page. */
    public static void inviteFriend(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lets the user pick the sharing app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /** Opens the store's search for apps like this one. */
    public static void showMoreApps(Activity activity) {
        // The app name is URI-encoded, so spaces and symbols in it stay within the single q
        // parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(activity.getString(R.string.app_name))));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Records an event with its parameters in the log (there is no analytics service). */
    @SafeVarargs
    public static void logEvent(Context context, String event, ParamPair<String, String>... params) {
        StringBuilder line = new StringBuilder(event);
        for (ParamPair<String, String> param : params) {
            // For example, event "open" with the pair from and menu logs "open from=menu".
            line.append(' ').append(param.key).append('=').append(param.value);
        }
        Log.i(TAG, line.toString());
    }
}
