/*
 * Draws the equalizer widget: a toggle button bound to the service and a bass button that opens an
 * activity. When the system asks for an update, onUpdate first draws the off state through
 * updateWidgets. It then broadcasts the widget ids to a running EQService, whose receiver calls
 * updateWidget to redraw with the real playing state. The service reaches this class through the
 * lazily created shared instance from getInstance. Both drawing paths build a fresh RemoteViews,
 * bind the click intents and hand it to pushUpdate.
 */
package kx.com.app.equalizer;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import music.volume.equalizer.R;
import unnamed.ActionNames;

public class EqSwitchAppWidgetProvider extends AppWidgetProvider {

    public static EqSwitchAppWidgetProvider _instance;

    /**
     * Synchronized so that concurrent first calls still create just one shared instance. This is
     * separate from the instances the system creates to deliver widget broadcasts.
     */
    public static synchronized EqSwitchAppWidgetProvider getInstance() {
        if (_instance == null) {
            _instance = new EqSwitchAppWidgetProvider();
        }

        return _instance;
    }

    public final boolean hasWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, EqSwitchAppWidgetProvider.class);
        int[] ids = manager.getAppWidgetIds(componentName);
        // True when at least one widget of this provider is placed on a home screen.
        return ids.length > 0;
    }

    /**
     * Draws a widget without asking for playing state, so it works while the service is not
     * running: the EQ shows as off.
     */
    public final void updateWidgets(Context context, int[] appWidgetIds) {
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget);
        widgetView.setImageViewResource(R.id.btn_toggle_equalizer, R.drawable.ui_wid_stop);
        bindClickIntents(context, widgetView, false);
        pushUpdate(context, appWidgetIds, widgetView);
    }

    public final void bindClickIntents(Context context, RemoteViews widgetView, boolean forceStop) {

        ComponentName serviceName = new ComponentName(context, EQService.class);
        Intent toggleIntent = new Intent(ActionNames.ActionNameProvider.getInstance(context).getToggleAction());
        // Made explicit with the service's component, so a toggle click is delivered to EQService
        // carrying the action from ActionNameProvider.
        toggleIntent.setComponent(serviceName);
        widgetView.setOnClickPendingIntent(R.id.btn_toggle_equalizer,
                PendingIntent.getService(context, 0, toggleIntent, 0));

        // Kept to this app and immutable, so the launcher that holds it can't redirect it.
        Intent intent = new Intent("music.volume.equalizer.EQActivity.Bass")
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widgetView.setOnClickPendingIntent(R.id.btn_eq_bass,
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    // Updates the given widgets, or all widgets of this provider when no ids are given
    public final void pushUpdate(Context context, int[] appWidgetIds, RemoteViews widgetView) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (appWidgetIds != null) {
            manager.updateAppWidget(appWidgetIds, widgetView);
        } else {
            try {
                // getClass gives the runtime provider class, so a component update changes every
                // placed widget of it at once.
                ComponentName thisWidget = new ComponentName(context, getClass());
                manager.updateAppWidget(thisWidget, widgetView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void refreshWidget(EQService service, String title) {
        if (hasWidgets(service)) {
            updateWidget(service, null);
        }
    }

    public void updateWidget(EQService service, int[] appWidgetIds) {
        RemoteViews widgetView = new RemoteViews(service.getPackageName(), R.layout.widget);

        // The icon follows the service's playing state, which is the only difference from
        // updateWidgets.
        if (service.isPlaying()) {
            widgetView.setImageViewResource(R.id.btn_toggle_equalizer, R.drawable.ui_wid_play);
        } else {
            widgetView.setImageViewResource(R.id.btn_toggle_equalizer, R.drawable.ui_wid_stop);
        }

        bindClickIntents(service, widgetView, false);
        pushUpdate(service, appWidgetIds, widgetView);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Drawn at once without the service, so the widgets show the toggle even when no running
        // service receives the broadcast below.
        updateWidgets(context, appWidgetIds);

        Intent intent = new Intent("music.volume.equalizer.musicservice");
        intent.putExtra("command", "EqSwitchappwidgetupdate");
        intent.putExtra("appWidgetIds", appWidgetIds);
        // Only receivers registered at runtime get this broadcast, so it starts nothing. If
        // EQService is not running, the widgets keep the off state drawn above.
        intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        context.sendBroadcast(intent);
    }
}
