/*
 * Settings screen that shows four stored boolean options and the premium state as check boxes,
 * next to rows for promotion, feedback and privacy. Each option click saves its new value to the
 * default SharedPreferences straight away. onCreate reads the stored values into fields, shows
 * them on the check boxes, may load a banner ad and registers a broadcast receiver. onDestroy
 * releases the ad and unregisters that receiver, so the two must stay paired. The premium field
 * changes only through the premium-changed broadcast, while the exit broadcast closes the screen.
 */
package kx.com.app.equalizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.coocent.marquee.MarqueeSmallCircleView;
import com.google.android.gms.ads.AdView;

import net.coocent.android.xmlparser.PrivacyActivity;
import net.coocent.android.xmlparser.widget.view.GiftBadgeActionView;

import unnamed.ActionNames;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.BaseService;
import unnamed.EqualizerUtils;
import unnamed.FeedbackHelper;
import unnamed.FloatingHelper;
import unnamed.MenuActions;
import unnamed.NativeAdProvider;
import unnamed.PromotionUtils;
import unnamed.RewardAdDefaults;
import unnamed.RewardedAdListener;
import unnamed.VersionConfig;

public class Settings2Activity extends BaseActivity {

    /**
     * Default SharedPreferences, assigned in onCreate before any click handler can read or write
     * through it.
     */
    private  SharedPreferences prefs;

    private LinearLayout adContainer;
    private AdView adView;
    /**
     * Shown by premiumCheckBox; read in onCreate and re-read by the receiver on the
     * premium-changed broadcast, never flipped by a click directly.
     */
    private boolean premium = false;

    /**
     * Cached copies of stored options; each click flips the field, then shows and saves it, so
     * field, check box and stored value stay equal.
     */
    private boolean notificationEnabled;
    private boolean vibrationEnabled;
    private boolean startFromNotification;

    private boolean startFirst;

    private LinearLayout adLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy; unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    private BroadcastReceiver receiver;

    private AppCompatCheckBox premiumCheckBox;

    private AppCompatCheckBox notificationCheckBox;
    private AppCompatCheckBox vibrationCheckBox;
    private AppCompatCheckBox startFromNotificationCheckBox;

    private AppCompatCheckBox startFirstCheckBox;
    private MenuItem giftMenuItem;
    private GiftBadgeActionView giftBadgeView;

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_premium_purchase:
                // Requests the opposite state only; the field and check box change later, when the
                // premium-changed broadcast reaches the receiver.
                BaseService.Companion.setPremium(this, !premium);
                break;
            case R.id.premium_reward_ad_cons:
                showRewardedAd();
                break;
            case R.id.invite_friend:
                PromotionUtils.inviteFriend(this);
                break;
            case R.id.more_app:
                PromotionUtils.showMoreApps(this);
                break;
            case R.id.option_feedback:
                FeedbackHelper.sendFeedback(this);
                break;
            case R.id.option_privacy:
                PrivacyActivity.u(this, null, false);
                break;
            case R.id.option_enable_notification:
                // The field is flipped first so the check box and the stored value both get the
                // new state; apply writes to disk in the background.
                notificationEnabled = !notificationEnabled;

                notificationCheckBox.setChecked(notificationEnabled);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("enable_notification", notificationEnabled);
                editor.apply();


                break;
            case R.id.option_enable_vibration:
                vibrationEnabled = !vibrationEnabled;

                vibrationCheckBox.setChecked(vibrationEnabled);

                SharedPreferences.Editor editor1 = prefs.edit();
                editor1.putBoolean("enable_vibration", vibrationEnabled);
                editor1.apply();
                break;

            case R.id.option_start_equalizer_from_notification:
                // Same flip, show and save sequence under its own key; a missing key reads as
                // false in onCreate.
                startFromNotification = !startFromNotification;

                startFromNotificationCheckBox.setChecked(startFromNotification);

                SharedPreferences.Editor editor2 = prefs.edit();


                editor2.putBoolean("start_equalizer_from_notification", startFromNotification);

                editor2.apply();
                break;
            case R.id.option_start_equalizer_first:
                startFirst = !startFirst;

                startFirstCheckBox.setChecked(startFirst);

                SharedPreferences.Editor editor3 = prefs.edit();


                editor3.putBoolean("start_equalizer_first", startFirst);

                editor3.apply();
                break;
            case R.id.back:
                // Returns result code 61 with an empty Intent before closing; the toolbar up arrow
                // finishes without setting this result.
                setResult(61,new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation request is cleared only when EQActivity.isTablet is true; otherwise it
        // is left as it was.
        if (EQActivity.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        setContentView(R.layout.setting_activity);

        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(R.string.action_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        notificationCheckBox = (AppCompatCheckBox)findViewById(R.id.checkbox_enable_notification);
        vibrationCheckBox = (AppCompatCheckBox)findViewById(R.id.checkbox_enable_vibration);
        startFromNotificationCheckBox = (AppCompatCheckBox)findViewById(R.id.checkbox_start_equalizer_from_notification);
        startFirstCheckBox = (AppCompatCheckBox)findViewById(R.id.checkbox_start_equalizer_first);

        premiumCheckBox =(AppCompatCheckBox)findViewById(R.id.checkbox_premium_purchase);
        // Preferences must be fetched before the reads below; their defaults (true for
        // notification and vibration, false for both start options) apply until a click first
        // stores a key.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        premium = EqualizerUtils.isPremium(this);

        notificationEnabled = prefs.getBoolean("enable_notification", true);
        vibrationEnabled = prefs.getBoolean("enable_vibration", true);
        startFromNotification = prefs.getBoolean("start_equalizer_from_notification", false);

        startFirst = prefs.getBoolean("start_equalizer_first", false);


        premiumCheckBox.setChecked(premium);
        notificationCheckBox.setChecked(notificationEnabled);
        vibrationCheckBox.setChecked(vibrationEnabled);
        startFromNotificationCheckBox.setChecked(startFromNotification);

        startFirstCheckBox.setChecked(startFirst);
        MarqueeSmallCircleView circleView = findViewById(R.id.layout_bubble);
        FloatingHelper.setup(this, circleView, true);


        // Ads are built only for users who are not ad free; if no ad layout is returned, nothing
        // is added and adView stays null, which onDestroy checks.
        if (!PromotionUtils.isAdFree(this)) {
            adContainer = findViewById(R.id.layout_ad);
            adLayout = NativeAdProvider.Companion.createAdLayout(this);
            if(null != adLayout){
                adContainer.addView(adLayout);
                adView = AdManager.getInstance().loadBanner(this, adLayout);
            }
        } else {
            // Ad-free users also lose the rewarded-ad and premium rows.
            hideAds();
        }

        // The filter and the receiver's checks both take their action names from the same
        // provider, so they must keep matching.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getExitAction());
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getPremiumChangedAction());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ((ActionNames.ActionNameProvider.getInstance(Settings2Activity.this).getExitAction()).equals(intent.getAction())) {
                    finish();
                } else if (TextUtils.equals(intent.getAction(), ActionNames.ActionNameProvider.getInstance(context).getPremiumChangedAction())) {
                    // Re-reads the premium flag instead of taking it from the intent, then mirrors
                    // it on the check box.
                    premium = EqualizerUtils.isPremium(context);
                    premiumCheckBox.setChecked(premium);
                }
            }
        };
        registerReceiver(receiver, filter);
        // Hide the option on devices below the required SDK version
        if (Build.VERSION.SDK_INT < VersionConfig.Companion.getInstance().getMinSdkVersion()) {
            findViewById(R.id.option_premium_purchase).setVisibility(View.GONE);
            findViewById(R.id.invite_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The gift item is wired only when shouldShowGift allows it; otherwise both gift fields
        // stay null and onResume skips its refresh.
        if (FeedbackHelper.shouldShowGift(this)) {
            giftMenuItem = menu.findItem(R.id.action_gift);
            giftMenuItem.setVisible(!PromotionUtils.isGiftHidden());
            giftBadgeView = (GiftBadgeActionView) MenuActions.getActionView(giftMenuItem);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner and empties both containers so the views can be dropped with the
        // activity.
        if (null != adView) {
            adView.destroy();
        }
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen without a result code, unlike the back view in onClick.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover a resume before the menu is created and the case where the gift
        // item was never wired.
        if (null != giftBadgeView && null != giftMenuItem) {
            giftMenuItem.setVisible(!PromotionUtils.isGiftHidden());
            giftBadgeView.c();
        }
    }

    /**
     * Called both for ad-free users at creation and after a rewarded ad is earned.
     */
    public void hideAds() {
        findViewById(R.id.premium_reward_ad_cons).setVisibility(View.GONE);
        findViewById(R.id.premium_layout).setVisibility(View.GONE);
    }

    public final void showRewardedAd() {
        AdManager.getInstance().showRewardedAd(this, new RewardedAdListener() {
            @Override
            public void onUserEarnedReward() {
                // adContainer is null when the user was ad free at creation, so the banner is
                // removed only if one was built.
                if (null != adContainer) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
                hideAds();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Inside the anonymous listener, this is the listener itself, so the defaults
                // receive the listener rather than the activity.
                RewardAdDefaults.onRewardedVideoAdClosed(this);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                RewardAdDefaults.onRewardedVideoAdOpened(this);
            }
        });
    }
}
