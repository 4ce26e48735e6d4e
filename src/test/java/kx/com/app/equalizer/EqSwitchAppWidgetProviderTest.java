/*
 * Checks EqSwitchAppWidgetProvider against EQService through Robolectric's widget shadow: placing
 * a widget, clicking its buttons and reading which drawable the toggle shows. A toggle click
 * starts the service, and the service's redraws then update both the widget and the foreground
 * notification. The bass button opens the equalizer screen instead. Each test places its own
 * widget, and the toggle icon's resource id is the state read back.
 */
package kx.com.app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import music.volume.equalizer.R;
import unnamed.ActionNames;

@RunWith(RobolectricTestRunner.class)
public class EqSwitchAppWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private int shownIcon(int widgetId) {
        // Returns the resource id the toggle's drawable was created from, so the play and stop
        // icons compare as ints.
        ImageView toggle = widgets.getViewFor(widgetId).findViewById(R.id.btn_toggle_equalizer);
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    private Intent click(int widgetId, int buttonId) {
        widgets.getViewFor(widgetId).findViewById(buttonId).performClick();
        // The bass button launches an activity while the other buttons start the service, so the
        // matching queue is read. The result is null if the click started nothing.
        return buttonId == R.id.btn_eq_bass ? shadowOf(app).getNextStartedActivity() : shadowOf(app).getNextStartedService();
    }

    @Test
    public void updateAsksTheRunningServiceToDrawItsStateAndCloseDrawsItOff() {
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class).create();
        // A service that is already running and playing draws the play icon as soon as a widget is
        // placed.
        assertTrue(controller.get().isPlaying());

        int widgetId = widgets.createWidget(EqSwitchAppWidgetProvider.class, R.layout.widget);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.ui_wid_play, shownIcon(widgetId));

        // Close makes the service stop itself, but the widget only shows stop after destroy. A
        // toggle click then targets EQService to start it again.
        app.sendBroadcast(new Intent(ActionNames.ActionNameProvider.getInstance(app).getCloseAction()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals(R.drawable.ui_wid_stop, shownIcon(widgetId));
        assertEquals(EQService.class.getName(), click(widgetId, R.id.btn_toggle_equalizer).getComponent().getClassName());
    }

    @Test
    public void toggleStartsTheServiceThenTurnsTheEqOffWithWidgetAndNotification() {
        int widgetId = widgets.createWidget(EqSwitchAppWidgetProvider.class, R.layout.widget);
        Intent toggle = click(widgetId, R.id.btn_toggle_equalizer);
        // The click's service intent is handed to the built service, so it starts the way the
        // widget asked.
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class, toggle);
        EQService service = controller.create().get();
        // Robolectric's AppWidgetManager ignores updates by provider name: hand the service's
        // redraws the placed widget's id.
        service.widgetProvider = new EqSwitchAppWidgetProvider() {
            @Override
            public void updateWidget(EQService service, int[] appWidgetIds) {
                super.updateWidget(service, new int[]{widgetId});
            }
        };
        // The first start command turns the effects on, and the widget redraws with the play icon.
        controller.startCommand(0, 1);
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.ui_wid_play, shownIcon(widgetId));

        // The second click's intent, delivered as another start command, turns the effects off.
        // The widget and the notification switch both show stop.
        controller.withIntent(click(widgetId, R.id.btn_toggle_equalizer)).startCommand(0, 2);

        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ui_wid_stop, shownIcon(widgetId));
        ImageView notificationSwitch = shadowOf(service).getLastForegroundNotification().contentView
                .apply(app, null).findViewById(R.id.notification_switch);
        assertEquals(R.drawable.ui_wid_stop, shadowOf(notificationSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bassButtonOpensTheEqualizerScreen() {
        int widgetId = widgets.createWidget(EqSwitchAppWidgetProvider.class, R.layout.widget);

        // The bass button's intent has its own action and the app's package. An equal immutable
        // PendingIntent is already registered, it resolves to EQActivity, and that screen opens on
        // the visualizer face.
        Intent bass = click(widgetId, R.id.btn_eq_bass);

        assertEquals("music.volume.equalizer.EQActivity.Bass", bass.getAction());
        assertEquals(app.getPackageName(), bass.getPackage());
        assertNotNull(PendingIntent.getActivity(app, 0, bass, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        assertEquals("kx.com.app.equalizer.EQActivity", app.getPackageManager().resolveActivity(bass, 0).activityInfo.name);
        StartApp.startService();
        EQActivity activity = StartApp.launch(bass).get();
        assertEquals(View.VISIBLE, activity.visualizerFace.getVisibility());
        assertEquals(View.INVISIBLE, activity.equalizerFace.getVisibility());
    }
}
