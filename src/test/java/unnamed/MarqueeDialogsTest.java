/*
 * Drives the marquee settings dialog inside a Robolectric activity and checks what it shows and
 * what it writes to the "setting_preference" store. Each test builds the dialog over two title
 * marquee views, a mask view and a floating view, so every change can be read back from those
 * views as a live preview. Input reaches the dialog as clicks, or as touch pairs through drag, and
 * idle runs after anything that shows a dialog so posted work has finished before the assertions.
 * The colour and radian tests open nested dialogs whose results flow back into the same views and
 * preferences.
 */
package unnamed;

import static kx.com.app.equalizer.StartApp.idle;
import static kx.com.app.equalizer.StartApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.coocent.marquee.MarqueeMaskView;
import com.coocent.marquee.MarqueeSweepGradientView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MarqueeDialogsTest {
    private AppCompatActivity activity;
    private SharedPreferences prefs;
    /**
     * The dialog receives both title views as one array, and the tests check both slots, so a
     * change must reach every element, not just the first.
     */
    private final MarqueeSweepGradientView[] title = new MarqueeSweepGradientView[2];
    private MarqueeSweepGradientView floating;
    /**
     * Rebuilt by every call to open, so a test that opens twice works on the newest dialog.
     */
    private MarqueeSettingsDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog writes to this same preference file, and on the first open it finds no stored
        // "marquee_enable".
        prefs = activity.getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
        title[0] = new MarqueeSweepGradientView(activity);
        title[1] = new MarqueeSweepGradientView(activity);
        floating = new MarqueeSweepGradientView(activity);
    }

    private void open() {
        // Each open builds a new dialog over the same views and preferences, so a reopened dialog
        // sees what the previous one saved.
        dialog = new MarqueeSettingsDialog(activity, 0, false, title, new MarqueeMaskView(activity), floating);
        dialog.show();
        // Lets work posted by show run, so the dialog's lists and child views exist before a test
        // touches them.
        idle();
    }

    @Test
    public void firstOpenSwitchesOnAndTheSwitchStoresAtOnceUntilCancel() {
        open();
        // With nothing stored, opening turns the marquee on and starts the title view.
        assertTrue(prefs.getBoolean("marquee_enable", false));
        assertTrue(title[0].isRunning());

        dialog.switchMain.performClick();
        // The switch writes the preference at once rather than waiting for save.
        assertFalse(prefs.getBoolean("marquee_enable", true));
        assertFalse(title[1].isRunning());
        // After the switch is off, a drag to the far end leaves the width label at 3, while the
        // same drag with the marquee on reads 11 in the next test.
        drag(dialog.widthSeekBar, 10000);
        assertEquals("3", dialog.widthValue.getText().toString());

        dialog.cancelButton.performClick();
        // Cancel puts back the value that was stored when the dialog opened.
        assertTrue(prefs.getBoolean("marquee_enable", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void widthAndSpeedPreviewLiveAndSaveStoresThem() {
        open();
        drag(dialog.widthSeekBar, 10000);
        drag(dialog.speedSeekBar, 10000);
        // The width label reads 11 while the view's width is 10, so the label shows one more than
        // the applied value; speed reads 15 in both label and rotation.
        assertEquals("11", dialog.widthValue.getText().toString());
        assertEquals("15", dialog.speedValue.getText().toString());
        assertEquals(10, title[1].getMarqueeWidth());
        assertEquals(15, floating.getBaseRotate());

        dialog.saveButton.performClick();
        // Save writes the previewed values, 10 and 15, not the label text.
        assertEquals(10, prefs.getInt("marquee_width", 0));
        assertEquals(15, prefs.getInt("marquee_speed", 0));
    }

    @Test
    public void colourTapsOpenThePickerAndAddNamesFromTheCounter() {
        open();
        ColorPickerDialog picker = tapColour(0);
        // The first colour opens the picker without a delete button.
        assertEquals(View.GONE, picker.deleteButton.getVisibility());
        picker.hexInput.setText("#FF00FF00");
        picker.okButton.performClick();
        assertEquals("#FF00FF00", dialog.colorItems.get(0).getColor());
        int[] colors = title[0].getColors();
        // The gradient array holds the picked colour both first and last, so the sweep closes on
        // its starting colour.
        assertEquals(0xFF00FF00, colors[0]);
        assertEquals(0xFF00FF00, colors[colors.length - 1]);

        // Counts insertions reported to the adapter, so the test can check that adding one colour
        // notifies exactly one new row.
        int[] inserted = new int[1];
        dialog.colorList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // Position 2 lies past the two existing colours, so confirming the picker there adds a
        // colour named from the counter, which then stands at 3.
        tapColour(2).okButton.performClick();
        assertEquals("Color 3", dialog.colorItems.get(2).getName());
        assertEquals(1, inserted[0]);
        assertEquals(3, prefs.getInt("marquee_color_name", 0));
        dialog.saveButton.performClick();
        // Saving commits the list to ColorStore, which now holds three colours.
        assertEquals(3, ColorStore.getInstance(activity).getColors().size());

        // Reopening reads the saved list back.
        open();
        picker = tapColour(1);
        picker.deleteButton.performClick();
        // Deleting the second colour moves "Color 3" into its place, so names are kept, not
        // renumbered.
        assertEquals(2, dialog.colorItems.size());
        assertEquals("Color 3", dialog.colorItems.get(1).getName());
    }

    private ColorPickerDialog tapColour(int position) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so this relies
        // on the earlier idle.
        dialog.colorList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The picker is the most recent dialog Robolectric has seen shown.
        return (ColorPickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void floatingAsksForOverlayPermissionAndFollowsTheResult() {
        // The overlay permission starts out refused, so the click must send the user to the system
        // settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        open();
        dialog.floatingLayout.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The checkbox stays off until the permission result comes back.
        assertFalse(dialog.floatingCheckBox.isChecked());

        ShadowSettings.setCanDrawOverlays(true);
        // Passes the dialog the request code it started the settings screen with, just as the
        // activity result would.
        dialog.onOverlayResult(request.requestCode);
        assertTrue(SettingsUtil.isFloatingEnabled(activity));
        assertTrue(floating.isRunning());
        assertEquals(View.VISIBLE, floating.getVisibility());

        ShadowSettings.setCanDrawOverlays(false);
        // Revoking the permission and syncing clears both the checkbox and the stored flag.
        dialog.syncFloatingState();
        assertFalse(dialog.floatingCheckBox.isChecked());
        assertFalse(SettingsUtil.isFloatingEnabled(activity));
    }

    @Test
    public void radianDialogPreviewsLiveSavesAndCancelReloads() {
        ShadowSettings.setCanDrawOverlays(true);
        // Floating is turned on first so that the radian preview works on the floating view.
        SettingsUtil.setFloatingEnabled(activity, true);
        open();
        dialog.moreText.performClick();
        idle();
        // The title marquee stays hidden while the preview dialog is open.
        assertEquals(View.INVISIBLE, title[0].getVisibility());
        drag(dialog.previewDialog.radianBottomOutView, 0);
        // Dragging the bottom-out slider to the start sets slot 3 of the floating view's radii to
        // 0, before anything is saved.
        assertEquals(0, floating.getRadii()[3]);
        dialog.previewDialog.cancelButton.performClick();
        // Cancel reloads the stored setting, which here is still the default.
        assertEquals(MarqueeSettings.getDefaultRadianBottomOut(), floating.getRadii()[3]);
        assertEquals(View.VISIBLE, title[0].getVisibility());

        dialog.moreText.performClick();
        idle();
        MarqueeRadianDialog radian = dialog.previewDialog;
        // A drag to the far end gives 60 in the view and in its label, and after save the same 60
        // in "marquee_radian".
        drag(radian.radianView, 10000);
        assertEquals(60, floating.getRadii()[0]);
        assertEquals("60", radian.radianTv.getText().toString());
        radian.saveButton.performClick();
        assertEquals(60, prefs.getInt("marquee_radian", 0));

        // the overlay permission is taken back while the preview is open
        dialog.moreText.performClick();
        idle();
        ShadowSettings.setCanDrawOverlays(false);
        dialog.syncFloatingState();
        // Losing the permission while the preview is open closes the preview and shows the title
        // again.
        assertFalse(dialog.previewDialog.isShowing());
        assertEquals(View.VISIBLE, title[0].getVisibility());
    }

    /**
     * A down and an up at the same x; callers pass 0 for the start and 10000 for a point past the
     * far end.
     */
    private static void drag(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x, 1);
        touch(view, MotionEvent.ACTION_UP, x, 1);
    }
}
