/*
 * Robolectric tests that drive EQActivity through real touches, clicks and broadcasts. Each test
 * checks both the screen and the service state it reads through the shared binder. The service is
 * started before each test, and tests set any service state or stored presets before launching, so
 * the screen shows them once it opens. The helpers keep the launched activity in a field, send
 * down-move-up gestures, open the preset popup and compare slider levels. Tests that change shared
 * static state restore it in finally blocks.
 */
package kx.com.app.equalizer;

import static kx.com.app.equalizer.StartApp.binder;
import static kx.com.app.equalizer.StartApp.settle;
import static kx.com.app.equalizer.StartApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import unnamed.ActionNames;
import unnamed.AddPresetDialog;
import kx.com.app.equalizer.view.VolumeBoostView;
import unnamed.BandConfig;
import unnamed.BandSeekBar;
import unnamed.ChangeTracker;
import unnamed.DbPresetSource;
import unnamed.EditPresetDialog;
import unnamed.EqPreset;
import unnamed.PlayStateActions;
import unnamed.PresetDialog;
import unnamed.PromotionExitRateDialog;
import unnamed.PromotionUtils;
import unnamed.SettingsUtil;
import unnamed.VolumeBoostEffect;

@RunWith(RobolectricTestRunner.class)
public class EQActivityTest {
    /**
     * The application context, used to send broadcasts and to read presets outside the activity.
     */
    Context context = RuntimeEnvironment.getApplication();
    ActionNames.ActionNameProvider actions = ActionNames.ActionNameProvider.getInstance(context);
    EQActivity activity;

    @Before
    public void startService() {
        // Runs before each test, so the service exists before a test touches binder or launches
        // the screen.
        StartApp.startService();
    }

    EQActivity launch() {
        // Stores the activity in the field that the helpers below read.
        activity = StartApp.launch().get();
        return activity;
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        // A single move jumps straight from start to end, and the gesture is lifted where the move
        // ended.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    void assertSliders(int[] levels) {
        // Checks only as many bands as levels holds, comparing each slider's dB value.
        for (int band = 0; band < levels.length; band++) {
            assertEquals(levels[band], activity.bandSliders[band].getDbValue());
        }
    }

    ListView openPresetMenu() {
        // The popup must be showing after the click; the preset list inside it is returned.
        activity.presetNameView.performClick();
        assertTrue(activity.presetPopup.isShowing());
        return activity.presetPopup.getContentView().findViewById(R.id.preset_list);
    }

    @Test
    @Config(qualifiers = "large")
    public void launchShowsTheServiceStateOnTheTabletLayout() throws Exception {
        // Before launch the service holds preset 2's curve, mode 3, bass strength 500 and the EQ
        // switched off.
        EqPreset dance = new DbPresetSource(context).getPresets().get(2);
        for (int band = 0; band < BandConfig.getBandCount(); band++) {
            binder.setBandLevel(band, dance.getBandLevel(band));
        }
        binder.setMode(3);
        binder.setBassStrength(500);
        binder.setEqEnabled(false);
        launch();

        assertTrue(EQActivity.isTablet(activity));
        assertEquals(BandConfig.getBandCount(), activity.bandContainer.getChildCount());
        assertSliders(dance.getBandLevels());
        assertEquals(dance.getName(), activity.presetNameView.getText().toString());
        assertEquals(activity.modeNames[2], activity.modeTextView.getText().toString());
        // A bass strength of 500 is expected to show as 180 degrees on both the knob and the arc.
        assertEquals(180f, activity.bassKnob.getDegree(), 0.5f);
        assertEquals(180f, activity.bassArc.sweepDegree, 0.5f);
        // With the EQ off, the preset name and the bass knob are expected to be disabled.
        assertFalse(activity.presetNameView.isEnabled());
        assertFalse(activity.bassKnob.isEnabled());
    }

    @Test
    public void draggingABandSetsTheServiceAndNamesTheCurveOnRelease() throws Exception {
        // A saved preset with 1500 on band 0 lets the later drag to the top be recognised by name.
        EqPreset top = new EqPreset();
        top.setName("Top");
        top.setBandLevel(0, 1500);
        new DbPresetSource(context).addPreset(top);
        launch();
        BandSeekBar slider = activity.bandSliders[0];
        float x = slider.getWidth() / 2f;

        // A drag from the middle to the bottom pixel sets band 0 to -1500. No preset matches that
        // curve, so it is named Custom and the add option appears.
        drag(slider, x, slider.getHeight() / 2f, x, slider.getHeight() - 1);
        assertEquals(-1500, binder.getBandLevel(0));
        assertEquals("Custom", activity.presetNameView.getText().toString());
        assertTrue(activity.showAddOption);

        // A drag to the top pixel gives 1500, which matches Top, so that name shows and the add
        // option is hidden.
        drag(slider, x, slider.getHeight() / 2f, x, 0);
        assertEquals(1500, binder.getBandLevel(0));
        assertEquals("Top", activity.presetNameView.getText().toString());
        assertFalse(activity.showAddOption);

        // 10 bands: a sideways swipe scrolls the row and leaves the levels alone, a tap sets its band
        try {
            // Reopens the session with ten bands, so the row is wide enough to scroll.
            context.sendBroadcast(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
                    .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, -3).putExtra("band_count", 10));
            settle();
            String levels = binder.getBandLevelsString();
            View row = activity.bandScrollView;
            float y = row.getHeight() / 2f;
            // The touch starts 10 pixels in from the right edge. Five moves of 60 pixels left and
            // 1 pixel down end 300 pixels left and 5 pixels down.
            touch(row, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y);
            for (int step = 1; step <= 5; step++) {
                touch(row, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - step * 60, y + step);
            }
            touch(row, MotionEvent.ACTION_UP, row.getWidth() - 310, y + 5);
            assertTrue(row.getScrollX() > 0);
            // The levels string taken before the swipe must not have changed.
            assertEquals(levels, binder.getBandLevelsString());
            slider = activity.bandSliders[9];
            // x is half of band 0's width. A tap at y = 0 on band 9 gives the top level of 1500,
            // just as the drag did for band 0.
            touch(slider, MotionEvent.ACTION_DOWN, x, 0);
            touch(slider, MotionEvent.ACTION_UP, x, 0);
            assertEquals(1500, binder.getBandLevel(9));
        } finally {
            // Runs even when an assertion fails, so the tracker ends at the same value either way.
            ChangeTracker.Companion.getInstance().setValue(5);
        }
    }

    @Test
    public void choosingAPresetAppliesItsCurve() throws Exception {
        launch();
        ListView list = openPresetMenu();
        List<EqPreset> stored = new DbPresetSource(context).getPresets();
        // One popup row for each stored preset.
        assertEquals(stored.size(), list.getAdapter().getCount());

        // Position 3 must apply stored preset 3 to the name, the sliders and the service. The
        // service's levels string must equal Arrays.toString of that preset's levels.
        list.performItemClick(null, 3, 0);
        assertEquals(stored.get(3).getName(), activity.presetNameView.getText().toString());
        assertSliders(stored.get(3).getBandLevels());
        assertEquals(java.util.Arrays.toString(stored.get(3).getBandLevels()), binder.getBandLevelsString());
    }

    @Test
    public void theAddEntrySavesTheCurveUnderTheTypedName() throws Exception {
        // Band 1 is set to 700 before launch; the saved preset must carry this level.
        binder.setBandLevel(1, 700);
        // Three extra presets make the popup list longer for the check below.
        for (int i = 0; i < 3; i++) {
            EqPreset more = new EqPreset();
            more.setName("More " + i);
            new DbPresetSource(context).addPreset(more);
        }
        launch();
        openPresetMenu();
        settle();
        View add = activity.presetPopup.getContentView().findViewById(R.id.add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // the add row stays inside the popup however many presets there are
        assertTrue(add.getHeight() > 0 && add.getBottom() <= activity.presetPopup.getContentView().getHeight());
        add.performClick();
        AddPresetDialog dialog = (AddPresetDialog) ShadowDialog.getLatestDialog();
        // A name made only of spaces is refused: the dialog stays open with an error on the input.
        dialog.nameInput.setText("  ");
        dialog.buttonRow.getChildAt(1).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Type a name for the preset", dialog.nameInput.getError().toString());

        // With a real name the dialog closes, and the new preset must be first in the stored list,
        // holding 700 on band 1.
        dialog.nameInput.setText("Mine");
        dialog.buttonRow.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Mine", activity.presetNameView.getText().toString());
        EqPreset saved = new DbPresetSource(context).getPresets().get(0);
        assertEquals("Mine", saved.getName());
        assertEquals(700, saved.getBandLevel(1));
    }

    @Test
    public void aLongPressRenamesOrDeletesAPreset() {
        launch();
        assertEquals("Normal", activity.presetNameView.getText().toString());
        ListView list = openPresetMenu();
        // Calls the long-click listener directly for position 0, which is the Normal preset shown
        // at launch.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        EditPresetDialog dialog = (EditPresetDialog) ShadowDialog.getLatestDialog();
        // The third button with a blank name leaves the dialog open. With Flat, it renames preset
        // 0 and the name on screen.
        dialog.nameInput.setText(" ");
        dialog.buttonRow.getChildAt(2).performClick();
        assertTrue(dialog.isShowing());
        dialog.nameInput.setText("Flat");
        dialog.buttonRow.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Flat", activity.presetNameView.getText().toString());
        assertEquals("Flat", new DbPresetSource(context).getPresets().get(0).getName());

        list = openPresetMenu();
        // This time the dialog's second button removes preset 0, so the screen falls back to
        // Custom and Flat is no longer first.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((PresetDialog) ShadowDialog.getLatestDialog()).buttonRow.getChildAt(1).performClick();
        assertEquals("Custom", activity.presetNameView.getText().toString());
        assertFalse("Flat".equals(new DbPresetSource(context).getPresets().get(0).getName()));
    }

    @Test
    public void theReverbMenuSetsTheModeByPosition() throws Exception {
        launch();
        activity.modeTextView.performClick();
        ListView list = activity.modePopup.getContentView().findViewById(R.id.preset_list);
        // Seven modes are listed. Position 0 must set mode 1, and the last position, 6, must set
        // mode 0.
        assertEquals(7, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(1, binder.getMode());
        assertEquals(activity.modeNames[0], activity.modeTextView.getText().toString());
        activity.modeTextView.performClick();
        list.performItemClick(null, 6, 0);
        assertEquals(0, binder.getMode());
    }

    @Test
    public void turningAKnobSendsItsStrengthAndBroadcastsMoveIt() throws Exception {
        launch();
        RotatView knob = activity.bassKnob;
        // Moving from 20 pixels below the centre to 20 pixels left of it is a quarter turn, which
        // should put the knob 90 degrees past its minimum.
        drag(knob, knob.centerX, knob.centerY + 20, knob.centerX - 20, knob.centerY);
        assertEquals(RotatView.MIN_ANGLE + 90, knob.getDegree(), 1f);
        // The service receives the knob's fraction times 1000, truncated, and the arc must match
        // the knob's angle exactly.
        assertEquals((int) (knob.getFraction() * 1000), binder.getBassStrength());
        assertEquals(knob.getDegree(), activity.bassArc.sweepDegree, 0f);

        // A virtualizer change made on the service side and announced by broadcast must move the
        // knob and the arc to their maximum.
        binder.setVirtualizerStrength(1000);
        context.sendBroadcast(new Intent(actions.getVirtualizerChangedAction()));
        settle();
        assertEquals(RotatView.MAX_ANGLE, activity.virtualizerKnob.getDegree(), 0f);
        assertEquals(RotatView.MAX_ANGLE, activity.virtualizerArc.sweepDegree, 0f);
    }

    @Test
    public void theVolumeBoostKnobTogglesAndSetsTheValue() {
        launch();
        // The visualizer button is clicked first to reach the volume boost knob.
        activity.visualizerButton.performClick();
        settle();
        VolumeBoostView knob = activity.volumeBoostView;
        float c = knob.getWidth() / 2f;
        // A tap at the centre turns the boost on; it starts off, since the saved flag defaults to
        // false.
        drag(knob, c, c, c, c);
        assertTrue(VolumeBoostEffect.VolumeBoostSupport.isEnabled(activity));
        // a touch on the button that the system cancels is no tap
        touch(knob, MotionEvent.ACTION_DOWN, c, c);
        touch(knob, MotionEvent.ACTION_CANCEL, c, c);
        assertTrue(VolumeBoostEffect.VolumeBoostSupport.isEnabled(activity));

        // The press starts 0.7 of the radius below the centre and moves to 0.7 left of it. While
        // the knob is held the dB label shows. Releasing saves the knob's value and hides the
        // label.
        touch(knob, MotionEvent.ACTION_DOWN, c, c + c * 0.7f);
        touch(knob, MotionEvent.ACTION_MOVE, c - c * 0.7f, c);
        Canvas canvas = new Canvas(Bitmap.createBitmap(knob.getWidth(), knob.getHeight(), Bitmap.Config.ARGB_8888));
        knob.draw(canvas);
        assertEquals(View.VISIBLE, activity.volumeDbView.getVisibility());
        assertEquals("3.1", activity.volumeDbView.getText().toString());
        touch(knob, MotionEvent.ACTION_UP, c - c * 0.7f, c);
        assertEquals(knob.getValue(), VolumeBoostEffect.VolumeBoostSupport.getValue(activity));
        knob.draw(canvas);
        assertEquals(View.INVISIBLE, activity.volumeDbView.getVisibility());

        // After the off broadcast, the same kind of drag must leave the value unchanged.
        context.sendBroadcast(new Intent(actions.getVolumeBoostOffAction()));
        settle();
        int value = knob.getValue();
        drag(knob, c, c + c * 0.7f, c + c * 0.7f, c);
        assertEquals(value, knob.getValue());
    }

    @Test
    public void thePowerButtonTogglesTheEq() throws Exception {
        launch();
        // Compares against whatever state launch left, so the test holds either way. The preset
        // name and the bass knob follow the new state.
        boolean on = binder.isEqEnabled();
        activity.powerButton.performClick();
        settle();
        assertEquals(!on, binder.isEqEnabled());
        assertEquals(!on, activity.presetNameView.isEnabled());
        assertEquals(!on, activity.bassKnob.isEnabled());
    }

    @Test
    public void theButtonsFlipBetweenTheFaces() {
        launch();
        // The flag is read straight after the click. One second of idle main looper lets the flip
        // finish before the faces are checked.
        activity.visualizerButton.performClick();
        assertFalse(activity.visualizerManager.visible);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.visualizerFace.getVisibility());
        assertEquals(View.INVISIBLE, activity.equalizerFace.getVisibility());
        activity.equalizerButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.equalizerFace.getVisibility());
        assertTrue(activity.visualizerManager.visible);
    }

    @Test
    public void serviceBroadcastsMoveTheScreen() throws Exception {
        // The marquee setting is on before launch, yet the marquee must not run until a broadcast
        // reports playing.
        SettingsUtil.setMarqueeEnabled(context, true);
        launch();
        assertFalse(activity.titleMarqueeLeft.isRunning());
        List<EqPreset> stored = new DbPresetSource(context).getPresets();
        // All three broadcasts go out before a single settle: preset position 4, playing, and a
        // bass strength of 1000 that must turn the knob to its maximum.
        context.sendBroadcast(new Intent(actions.getPresetChangedAction()).putExtra("eq_position", 4));
        context.sendBroadcast(new Intent(PlayStateActions.Companion.getPlayStateAction(context)).putExtra("isPlaying", true));
        binder.setBassStrength(1000);
        context.sendBroadcast(new Intent(actions.getBassChangedAction()));
        settle();
        assertEquals(stored.get(4).getName(), activity.presetNameView.getText().toString());
        assertSliders(stored.get(4).getBandLevels());
        // Playing hides the play button and starts the marquee.
        assertEquals(View.GONE, activity.playButton.getVisibility());
        assertTrue(activity.titleMarqueeLeft.isRunning());
        assertEquals(RotatView.MAX_ANGLE, activity.bassKnob.getDegree(), 0f);
        try {
            // A ten-band session rebuilds the slider row with ten children.
            context.sendBroadcast(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
                    .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, -3).putExtra("band_count", 10));
            settle();
            assertEquals(10, activity.bandContainer.getChildCount());
        } finally {
            ChangeTracker.Companion.getInstance().setValue(5);
        }
        context.sendBroadcast(new Intent(actions.getExitAction()));
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpensForResultAndResult61OpensTheMarqueeTip() {
        launch();
        assertEquals(View.GONE, activity.marqueeMask.getVisibility());
        activity.settingsButton.performClick();
        // Settings must be started for a result with request code 209, and a returned code 61 must
        // show the tip dialog and the marquee mask.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings2Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(209, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, 61, null);
        settle();
        assertTrue(activity.tipDialog.isShowing());
        assertEquals(View.VISIBLE, activity.marqueeMask.getVisibility());
    }

    @Test
    public void backFromSettingsAnAdFreeUserLosesTheBanner() {
        launch();
        // A banner is present at launch. After the rewarded flag is set and settings return
        // RESULT_OK, the ad container must be gone.
        assertTrue(activity.adContainer.getChildCount() > 0);
        ReflectionHelpers.setStaticField(PromotionUtils.class, "rewarded", true);
        try {
            activity.settingsButton.performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, null);
            assertEquals(View.GONE, activity.adContainer.getVisibility());
        } finally {
            // Calls resetStandIns even when an assertion fails.
            StartApp.resetStandIns();
        }
    }

    @Test
    public void backOpensTheExitDialogAndALongPressClosesTheService() {
        launch();
        activity.onBackPressed();
        settle();
        // Back must add the exit-rate dialog as a fragment under its CLASS_NAME tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PromotionExitRateDialog.CLASS_NAME));
        activity.backButton.performLongClick();
        Intent last = null;
        // Drains every started service intent; the last one must carry the close action.
        for (Intent next; (next = shadowOf(activity).getNextStartedService()) != null; ) {
            last = next;
        }
        assertEquals(actions.getCloseAction(), last.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlayButtonOpensTheMediaAppsPanel() {
        launch();
        activity.playButton.performClick();
        // The panel must list exactly the apps that PromotionUtils returns, and that list must not
        // be empty.
        assertTrue(activity.sidebarHelper.panel.isShowing());
        assertTrue(PromotionUtils.getAppList().size() > 0);
        assertEquals(PromotionUtils.getAppList().size(), activity.sidebarHelper.list.getCount());
    }
}
