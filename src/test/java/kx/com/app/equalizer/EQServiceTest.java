/*
 * Drives EQService under Robolectric and checks it from outside, through broadcasts to the
 * application, direct calls, the bound interface and the audio effects the service holds. Private
 * fields are read by reflection so assertions see the live Equalizer, BassBoost, Virtualizer,
 * PresetReverb and LoudnessEnhancer rather than the service's own getters. Every broadcast is
 * followed by idling the main looper, because receivers run there and their results only appear
 * afterwards. Outgoing broadcasts are read back from the shadow application, and notification 1 is
 * inflated to read its text views. Settings are saved through the app's helpers before the service
 * is created, and the first test shows that creation restores them.
 */
package kx.com.app.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import music.volume.equalizer.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionNames;
import unnamed.BandConfig;
import unnamed.ChangeTracker;
import unnamed.DbPresetSource;
import unnamed.EqPreset;
import unnamed.EqServiceBinder;
import unnamed.EqualizerServiceInterface;
import unnamed.EqualizerUtils;
import unnamed.PlayStateActions;
import unnamed.VolumeBoostEffect;

@RunWith(RobolectricTestRunner.class)
public class EQServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActionNames.ActionNameProvider actions = ActionNames.ActionNameProvider.getInstance(app);

    /** One of the effects the service runs: a field of its effect controller or volume boost. */
    private static <T> T effect(EQService service, String holder, String name) {
        // Reads the holder field from the service, then the named field from that holder. A
        // renamed field fails only when the test runs, not when it compiles.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(service, holder), name);
    }

    private void send(Intent intent) {
        // Delivers the broadcast, then runs pending main-looper work so receivers have finished
        // before the caller asserts.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> sent(String action) {
        // Filters every broadcast the application has sent during this test by exact action. The
        // list keeps send order, so index 0 is the earliest.
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    private String notificationText(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Always reads notification 1, the one the service posts. The id argument picks a view
        // inside its inflated content layout, not a notification, and a missing notification
        // throws here.
        Notification notification = shadowOf(manager).getNotification(1);
        View view = notification.contentView.apply(app, null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void effectsRestoreTheSavedSettingsFollowChangesAndAreSavedOnDestroy() {
        // Five band levels, bass, virtualizer, reverb preset and boost are saved before create, so
        // each assertion below shows a restored value.
        EqualizerUtils.saveBandLevels(app, new int[]{100, -200, 300, 0, 500});
        EqualizerUtils.saveBass(app, 400);
        EqualizerUtils.saveVirtualizer(app, 600);
        EqualizerUtils.saveMode(app, 3);
        VolumeBoostEffect.VolumeBoostSupport.saveEnabled(app, true);
        VolumeBoostEffect.VolumeBoostSupport.saveValue(app, 700);

        ServiceController<EQService> controller = Robolectric.buildService(EQService.class).create();
        EQService service = controller.get();
        Equalizer equalizer = effect(service, "audioEffect", "equalizer");
        assertTrue(equalizer.getEnabled());
        assertEquals(-200, equalizer.getBandLevel((short) 1));
        assertEquals(400, ((BassBoost) effect(service, "audioEffect", "bassBoost")).getRoundedStrength());
        assertEquals(600, ((Virtualizer) effect(service, "audioEffect", "virtualizer")).getRoundedStrength());
        assertEquals(3, ((PresetReverb) effect(service, "audioEffect", "reverb")).getPreset());
        LoudnessEnhancer enhancer = effect(service, "volumeBoost", "enhancer");
        assertEquals(700f, enhancer.getTargetGain(), 0f);
        assertTrue(enhancer.getEnabled());

        // A later change must reach the effect now and the saved levels on destroy: band 2 goes
        // from 300 to -700 while the other four keep their saved values.
        service.setBandLevel(2, -700);
        assertEquals(-700, equalizer.getBandLevel((short) 2));

        controller.destroy();
        assertArrayEquals(new int[]{100, -200, -700, 0, 500}, EqualizerUtils.loadBandLevels(app, 5));
        // Destroying also sends the exit action once, the same action that finishes the settings
        // screen.
        assertEquals(1, sent(actions.getExitAction()).size());
    }

    @Test
    public void binderServesEveryCallOfTheScreen() throws Exception {
        // StartApp starts the service and keeps a handle to it, which the bound interface's calls
        // are then checked against.
        StartApp.startService();
        EQService service = StartApp.service;
        // A one-element array lets the anonymous connection hand the interface out of its
        // callback.
        final EqualizerServiceInterface[] bound = new EqualizerServiceInterface[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = EqualizerServiceInterface.EqualizerServiceStub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Binds through EqServiceBinder with an uncreated HelpActivity as the context. The
        // connection is only called back once the looper idles, hence the idle before reading
        // bound[0].
        EqServiceBinder.ServiceToken token = EqServiceBinder.bind(Robolectric.buildActivity(HelpActivity.class).get(), connection);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(token);
        EqualizerServiceInterface remote = bound[0];

        remote.setBandLevel(1, 300);
        assertEquals(300, remote.getBandLevel(1));
        // Preferences start fresh in each test, so every band begins at 0 and only band 1 shows
        // the new 300 in the five-band string.
        assertEquals("[0, 300, 0, 0, 0]", remote.getBandLevelsString());
        assertEquals(300, ((Equalizer) effect(service, "audioEffect", "equalizer")).getBandLevel((short) 1));
        remote.setBassStrength(800);
        assertEquals(800, remote.getBassStrength());
        assertEquals(800, ((BassBoost) effect(service, "audioEffect", "bassBoost")).getRoundedStrength());
        remote.setVirtualizerStrength(250);
        assertEquals(250, remote.getVirtualizerStrength());
        assertEquals(250, ((Virtualizer) effect(service, "audioEffect", "virtualizer")).getRoundedStrength());
        remote.setMode(5);
        assertEquals(5, remote.getMode());
        assertEquals(5, ((PresetReverb) effect(service, "audioEffect", "reverb")).getPreset());
        // The value is set before enabling, and the enhancer must carry gain 300 once it is turned
        // on.
        remote.setVolumeBoostValue(300);
        remote.setVolumeBoostEnabled(true);
        LoudnessEnhancer enhancer = effect(service, "volumeBoost", "enhancer");
        assertEquals(300f, enhancer.getTargetGain(), 0f);
        assertTrue(enhancer.getEnabled());
        // The preset name appears in the notification, so setting it must repost notification 1.
        remote.setPresetName("Mine");
        assertEquals("Mine", notificationText(R.id.notification_preset));
        // Background mode off clears the service's enabled flag, which is separate from the
        // equalizer switch tested next.
        remote.setBackgroundMode(false);
        assertFalse(service.isEnabled());
        remote.setEqEnabled(false);
        assertFalse(remote.isEqEnabled());
        assertFalse(((Equalizer) effect(service, "audioEffect", "equalizer")).getEnabled());

        EqServiceBinder.unbind(token);
        // Unbinding must hand the same connection back to the context.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void toggleTurnsOnFirstThenSwitchesAndOffCommandsOnlyHint() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        // With the switch forced off, the first toggle turns the effects on and the second turns
        // them off again.
        service.setSwitch(false);
        send(new Intent(actions.getToggleAction()));
        assertTrue(service.isPlaying());
        send(new Intent(actions.getToggleAction()));
        assertFalse(service.isPlaying());

        // While off, a bass step is refused: bass stays 0, a toast is shown, EQActivity is opened
        // as a hint, and no bass-changed broadcast goes out.
        send(new Intent(actions.levelUpAction()));
        assertEquals(0, service.getBass());
        assertEquals("Turn on the equalizer first", ShadowToast.getTextOfLatestToast());
        Intent hint = shadowOf(app).getNextStartedActivity();
        assertEquals("kx.com.app.equalizer.EQActivity", hint.getComponent().getClassName());
        assertTrue(sent(actions.getBassChangedAction()).isEmpty());
    }

    @Test
    public void previousAndNextWrapAroundAndApplyThePreset() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        // Presets come from the same store the service steps through. From position 0, previous
        // wraps to the last index, size - 1.
        List<EqPreset> presets = new DbPresetSource(app).getPresets();
        send(new Intent(actions.previousAction()));
        EqPreset last = presets.get(presets.size() - 1);
        assertArrayEquals(last.getBandLevels(), service.getBandLevels());
        // Band 4 is checked on the effect itself, not only on the service's copy of the levels.
        assertEquals(last.getBandLevel(4), ((Equalizer) effect(service, "audioEffect", "equalizer")).getBandLevel((short) 4));
        // get(0) is the first preset-changed broadcast of this test, and its eq_position extra
        // carries the new index.
        assertEquals(presets.size() - 1, sent(actions.getPresetChangedAction()).get(0).getIntExtra("eq_position", -1));
        assertEquals(last.getName(), notificationText(R.id.notification_preset));

        // Next from the last index wraps around to 0, reported in the second preset-changed
        // broadcast.
        send(new Intent(actions.nextAction()));
        assertArrayEquals(presets.get(0).getBandLevels(), service.getBandLevels());
        assertEquals(0, sent(actions.getPresetChangedAction()).get(1).getIntExtra("eq_position", -1));
    }

    @Test
    public void bassAndVirtualizerStepByTenWithinTheRange() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        // 995 + 10 = 1005 is clamped to the upper limit of 1000, both in the service and on
        // BassBoost.
        service.setBassStrength(995);
        send(new Intent(actions.levelUpAction()));
        assertEquals(1000, service.getBass());
        assertEquals(1000, ((BassBoost) effect(service, "audioEffect", "bassBoost")).getRoundedStrength());
        // 25 - 10 = 15 stays inside the range, so no clamping happens.
        service.setBassStrength(25);
        send(new Intent(actions.levelDownAction()));
        assertEquals(15, service.getBass());
        // Only the two steps broadcast, so setBassStrength itself sends no bass-changed action.
        assertEquals(2, sent(actions.getBassChangedAction()).size());
        // The percentage drops the fraction: 15 / 10 = 1.5 is shown as 1%.
        assertEquals("Bass 1%", notificationText(R.id.notification_bass));

        // Down from 0 stays at 0 and up then gives 10. Both steps still broadcast, including the
        // one that changed nothing.
        send(new Intent(actions.virtualizerDownAction()));
        assertEquals(0, service.getVirtualizer());
        send(new Intent(actions.virtualizerUpAction()));
        assertEquals(10, service.getVirtualizer());
        assertEquals(2, sent(actions.getVirtualizerChangedAction()).size());
    }

    @Test
    public void stopShutsDownAndClosingThePlayerReleasesTheEffect() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        // The boost level is set before the stop so the test can check it survives.
        service.setBoostLevel(410);
        // This action switches the effects off: playing stops, the equalizer is disabled and the
        // boost-off action is sent once.
        send(new Intent("com.kuxun.equalizer.or.musicplayer.close.eq.service"));
        assertFalse(service.isPlaying());
        assertFalse(((Equalizer) effect(service, "audioEffect", "equalizer")).getEnabled());
        assertEquals(1, sent(actions.getVolumeBoostOffAction()).size());
        // turned on again from the screen, the boost works with the chosen gain
        service.setSwitch(true);
        service.setBoostEnabled(true);
        LoudnessEnhancer enhancer = effect(service, "volumeBoost", "enhancer");
        assertEquals(410f, enhancer.getTargetGain(), 0f);
        assertTrue(enhancer.getEnabled());

        // The close action goes further than the stop above: the service stops itself and leaves
        // the foreground.
        send(new Intent(actions.getCloseAction()));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void notificationOpensHelpAndFollowsItsSetting() {
        // The saved bass of 420 and virtualizer of 90 appear as 42% and 9% in the first
        // notification, next to the default preset name Normal.
        EqualizerUtils.saveBass(app, 420);
        EqualizerUtils.saveVirtualizer(app, 90);
        EQService service = Robolectric.buildService(EQService.class).create().get();
        assertEquals("Normal", notificationText(R.id.notification_preset));
        assertEquals("Bass 42%", notificationText(R.id.notification_bass));
        assertEquals("Virtualizer 9%", notificationText(R.id.notification_virtualizer));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's tap intent targets HelpActivity.
        Intent open = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(HelpActivity.class.getName(), open.getComponent().getClassName());

        // HelpActivity forwards to the EQActivity action and finishes straight away.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).create().get();
        Intent started = shadowOf(help).getNextStartedActivity();
        assertEquals("music.volume.equalizer.EQActivity", started.getAction());
        assertTrue(help.isFinishing());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("start_equalizer_from_notification", true).commit();
        StartApp.startService();
        EQActivity screen = StartApp.launch(started).get();
        // With start_equalizer_from_notification on, the screen that opens shows the visualizer
        // face.
        assertEquals(View.VISIBLE, screen.visualizerFace.getVisibility());
        // a tap while the screen is open reaches it too
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("start_equalizer_from_notification", false).commit();
        Robolectric.buildActivity(HelpActivity.class).create();
        StartApp.settle();
        // With the flag now off, the screen that is already open switches to the equalizer face
        // after settle.
        assertEquals(View.VISIBLE, screen.equalizerFace.getVisibility());

        // The service follows enable_notification as it changes: false removes notification 1 at
        // once, and true posts it again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_notification", false).commit();
        assertNull(shadowOf(manager).getNotification(1));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_notification", true).commit();
        assertNotNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void playerSessionsSwitchTheEffectsAndChangeTheBandCount() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        // Closing a player's session turns the effects off, and opening session 7 turns them on
        // and enables the equalizer.
        send(new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 7));
        assertFalse(service.isPlaying());
        send(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 7));
        assertTrue(service.isPlaying());
        assertTrue(((Equalizer) effect(service, "audioEffect", "equalizer")).getEnabled());

        service.setBandLevel(4, 600);
        service.setBassStrength(200);
        // The same Intent is sent twice with band_count overwritten, first 10 and then 5.
        Intent bands = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, -3);
        send(bands.putExtra("band_count", 10));
        try {
            assertEquals(10, BandConfig.getBandCount());
            // Going from five to ten bands keeps band 4 at 600, fills the new bands with 0, and
            // sends one bands-changed broadcast.
            assertArrayEquals(new int[]{0, 0, 0, 0, 600, 0, 0, 0, 0, 0}, service.getBandLevels());
            assertEquals(1, sent(actions.getBandsChangedAction()).size());
            assertTrue(service.isPlaying());
            assertEquals(200, service.getBass());
            send(bands.putExtra("band_count", 5));
            // Bass 200 survives both switches: after returning to five bands, the BassBoost read
            // again by reflection still holds it.
            assertEquals(200, ((BassBoost) effect(service, "audioEffect", "bassBoost")).getRoundedStrength());
        } finally {
            // Puts the shared band count back to five even when an assertion fails, so later tests
            // start from five bands.
            ChangeTracker.Companion.getInstance().setValue(5);
        }
    }

    @Test
    public void nowPlayingComesFromThePlayersBroadcasts() throws Exception {
        StartApp.startService();
        // The player's metadata and play-state broadcasts feed the title and artist returned by
        // the bound interface.
        send(new Intent("com.android.music.metachanged").putExtra("track", "Song").putExtra("artist", "Band"));
        send(new Intent("com.android.music.playstatechanged").putExtra("playing", true));
        EqualizerServiceInterface remote = StartApp.binder;
        assertEquals("Song", remote.getSongTitleName());
        assertEquals("Band", remote.getSongArtistName());
        // The service relays the play state under its own action, with an isPlaying extra.
        assertTrue(sent(PlayStateActions.Companion.getPlayStateAction(app)).get(0).getBooleanExtra("isPlaying", false));
    }

    @Test
    public void presetsAreOneStoreForScreenAndService() {
        DbPresetSource store = new DbPresetSource(app);
        // The preset store is checked directly: the built-in Normal comes first until a new preset
        // is added ahead of it.
        assertEquals("Normal", store.getPresets().get(0).getName());
        EqPreset mine = new EqPreset();
        // The apostrophe in the name must be stored and read back intact.
        mine.setName("Mine's");
        mine.setBandLevel(0, 700);
        int id = store.addPreset(mine);
        assertTrue(id > 0);
        assertEquals("Mine's", store.getPresets().get(0).getName());

        // Rename and delete each report one affected row, and after the delete Normal is first
        // again.
        assertEquals(1, store.renamePreset(id, "Ours"));
        assertEquals("Ours", store.getPresets().get(0).getName());
        assertEquals(1, store.deletePreset(id));
        assertEquals("Normal", store.getPresets().get(0).getName());
    }
}
