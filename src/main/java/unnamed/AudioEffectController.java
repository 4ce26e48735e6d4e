/*
 * Owns four effects on the output mix and mirrors their settings in fields. The order is:
 * initialize to create the effects, restoreSettings to read saved values into the fields, then
 * applyLevels and refreshEffect to push those values to the effects. After that, each setter
 * updates its field and its effect together. release frees all four effects; enable and disable
 * then do nothing until initialize runs again.
 */
package unnamed;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

/**
 * The audio effects on the output mix (session 0) and the settings they run with: band levels
 * (millibels), bass and virtualizer strength (0..1000) and the reverb mode (a PresetReverb
 * preset 0..6).
 */
public class AudioEffectController {
    private final Context context;
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private PresetReverb reverb;
    /**
     * Sized from the band count at construction; restoreSettings and resetBands replace it with an
     * array of the current count.
     */
    private int[] bandLevels = new int[BandConfig.getBandCount()];
    private int bassStrength;
    private int virtualizerStrength;
    private int reverbMode;
    private boolean active;

    public AudioEffectController(Context context) {
        this.context = context;
    }

    public void initialize() {
        // Session 0 attaches to the global output mix; the setters use these objects, so this must
        // run first.
        equalizer = new Equalizer(0, 0);
        bassBoost = new BassBoost(0, 0);
        virtualizer = new Virtualizer(0, 0);
        reverb = new PresetReverb(0, 0);
    }

    public void restoreSettings() {
        // The saved switch goes into ChangeTracker first, so that the getBandCount call on the
        // next line already reads the restored count.
        ChangeTracker.Companion.getInstance().setValue(EqualizerUtils.loadSwitch(context));
        bandLevels = EqualizerUtils.loadBandLevels(context, BandConfig.getBandCount());
        bassStrength = EqualizerUtils.loadBass(context);
        virtualizerStrength = EqualizerUtils.loadVirtualizer(context);
        // Only stores the values; nothing reaches the effects until applyLevels and refreshEffect
        // run.
        reverbMode = EqualizerUtils.loadMode(context);
    }

    public void applyLevels() {
        for (int band = 0; band < bandLevels.length; band++) {
            // Each band goes through setBandLevel, so bands the device lacks are stored but
            // skipped.
            setBandLevel(band, bandLevels[band]);
        }
    }

    /** Applies bass, virtualizer and reverb mode to their effects. */
    public void refreshEffect() {
        setBassStrength((short) bassStrength);
        setVirtualizerStrength(virtualizerStrength);
        setReverbMode(reverbMode);
    }

    /** After a change of band count: the saved levels, as many as the bands now in use. */
    public void resetBands() {
        // Reloads for the new count, so switching from 5 to 10 bands yields a 10-entry array,
        // which is then applied.
        bandLevels = EqualizerUtils.loadBandLevels(context, BandConfig.getBandCount());
        applyLevels();
    }

    /** After a change of band count: the bass does not depend on the bands, so it stays as set. */
    public void resetBass() {
    }

    /** The boost itself is VolumeBoostEffect's; these effects keep nothing for it. */
    public void setSupportsVolumeBoost(boolean supportsVolumeBoost) {
    }

    public int[] bandLevels() {
        // Returns the stored array itself, so writes through it change the kept levels without
        // reaching the equalizer.
        return bandLevels;
    }

    /** Bands beyond the device equalizer's own count are kept but not applied. */
    public void setBandLevel(int band, int level) {
        // band must be below bandLevels.length or the array write throws. With 10 bands on a
        // device equalizer of 5, bands 5 to 9 are stored only.
        bandLevels[band] = level;
        if (band < equalizer.getNumberOfBands()) {
            // Slider levels of -1500..1500 millibels fit a short without loss.
            equalizer.setBandLevel((short) band, (short) level);
        }
    }

    public int bassStrength() {
        return bassStrength;
    }

    public void setBassStrength(short strength) {
        bassStrength = strength;
        bassBoost.setStrength(strength);
    }

    public int virtualizerStrength() {
        return virtualizerStrength;
    }

    public void setVirtualizerStrength(int strength) {
        virtualizerStrength = strength;
        // A strength of 0..1000 fits a short.
        virtualizer.setStrength((short) strength);
    }

    public int reverbMode() {
        return reverbMode;
    }

    public void setReverbMode(int mode) {
        reverbMode = mode;
        reverb.setPreset((short) mode);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Only recorded here; nothing in this class reads it.
        this.active = active;
    }

    public boolean isEnabled() {
        // Reports the equalizer alone, which setEffectsEnabled keeps in step with the other three
        // effects.
        return equalizer.getEnabled();
    }

    public void enable() {
        setEffectsEnabled(true);
    }

    public void disable() {
        setEffectsEnabled(false);
    }

    private void setEffectsEnabled(boolean enabled) {
        // After release, equalizer is null, so enable and disable do nothing until initialize runs
        // again.
        if (equalizer != null) {
            equalizer.setEnabled(enabled);
            bassBoost.setEnabled(enabled);
            virtualizer.setEnabled(enabled);
            reverb.setEnabled(enabled);
        }
    }

    public void release() {
        equalizer.release();
        bassBoost.release();
        virtualizer.release();
        reverb.release();
        // Only equalizer is cleared; it is the one field the enable guard checks.
        equalizer = null;
    }
}
