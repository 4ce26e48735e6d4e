/*
 * Runs the equalizer service on top of EqualizerService, takes its presets from a database source,
 * and keeps the notification and the home-screen toggle widgets in step with its state. onCreate
 * registers a preference listener and a broadcast receiver before the base class starts. The
 * widget provider's onUpdate broadcast reaches that receiver, which redraws the given widgets with
 * the live playing state. notifyEffectChanged leads through refreshState to a widget redraw, and
 * updateUi refreshes the notification and broadcasts an update action. onDestroy undoes both
 * registrations before redrawing the widgets.
 */
package kx.com.app.equalizer;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import music.volume.equalizer.R;
import unnamed.ActionNames;
import unnamed.AppLogger;
import unnamed.DbPresetSource;
import unnamed.EqualizerService;
import unnamed.PresetSource;

public class EQService extends EqualizerService implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The provider's shared instance, used to draw the widgets with this service's state.
     */
    public EqSwitchAppWidgetProvider widgetProvider = EqSwitchAppWidgetProvider.getInstance();
    public SharedPreferences preferences;

    @Override
    public PresetSource getPresetList() {
        return new DbPresetSource(this);
    }

    @Override
    public void updateUi() {
        refreshNotification();

        try {
            // The action string comes from ActionNameProvider. If building or sending the intent
            // fails, the error is printed and ignored, so the notification refresh above still
            // stands.
            Intent updateIntent = new Intent(ActionNames.ActionNameProvider.getInstance(EQService.this).getUpdateAction());
            sendBroadcast(updateIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean hasSlaveEffect() {
        return false;
    }

    @Override
    public boolean hasVisualizer() {
        return false;
    }

    @Override
    public boolean supportsVolumeBoost() {
        return false;
    }

    @Override
    public void notifyEffectChanged() {
        refreshState();
    }

    @Override
    public void refreshState() {
        if (widgetProvider != null) {
            // The title is passed as null. refreshWidget redraws only when at least one widget of
            // this provider is placed, and then it updates all of them.
            widgetProvider.refreshWidget(this, null);
        }
    }

    @Override
    public void onCreate() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);

        registerWidgetUpdateReceiver();

        super.onCreate();
        AppLogger.log("EQ4_onCreate");
    }

    @Override
    public void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        try {
            // Unregistering a receiver that is not registered throws. The failure is caught and
            // printed so the rest of the teardown still runs.
            unregisterReceiver(widgetUpdateReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Redraws the widgets as the service goes away so they do not keep showing the old state:
        // the widget drawn without the service, which shows the EQ off.
        if (widgetProvider != null) {
            widgetProvider.updateWidgets(this, AppWidgetManager.getInstance(this)
                    .getAppWidgetIds(new ComponentName(this, EqSwitchAppWidgetProvider.class)));
        }

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("enable_notification".equals(key)) {
            refreshNotification();
        }
    }

    @Override
    public int getNotificationIcon() {
        return R.drawable.ic_notification;
    }

    @Override
    public void refreshNotification() {
        // Notifications are on by default when the preference has never been set.
        if (preferences.getBoolean("enable_notification", true)) {
            PendingIntent pendingIntent = null;

            try {
                Intent intent = new Intent(EQService.this, HelpActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses request code 0 and no flags. If building the intent throws, pendingIntent
                // stays null and is still passed to updateNotification.
                pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        0,
                        intent,
                        0);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // These are the same play and stop drawables that the widget's toggle button uses.
            int iconRes = isPlaying() ? R.drawable.ui_wid_play : R.drawable.ui_wid_stop;
            updateNotification(iconRes, pendingIntent);
        } else {
            removeNotification();
        }
    }

    // Refreshes the widgets when the provider asks for it
    public BroadcastReceiver widgetUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra("command");
            // Only the command put by the provider's onUpdate is handled. If the ids extra is
            // missing, it comes back as null, and pushUpdate then updates every widget of the
            // provider.
            if ("EqSwitchappwidgetupdate".equals(cmd)) {
                int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                EQService.this.widgetProvider.updateWidget(EQService.this, appWidgetIds);
            }
        }
    };

    private void registerWidgetUpdateReceiver() {
        IntentFilter commandFilter = new IntentFilter();
        // The provider sends this action with FLAG_RECEIVER_REGISTERED_ONLY. Only a receiver
        // registered at runtime, like this one, gets it, and only while the service is running.
        commandFilter.addAction("music.volume.equalizer.musicservice");
        EQService.this.registerReceiver(this.widgetUpdateReceiver, commandFilter);
    }
}
