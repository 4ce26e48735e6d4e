/*
 * Read and write access to presets, where each write reports through its int result whether it
 * took effect.
 */
package unnamed;

import java.util.List;

/**
 * The preset store the service and the screen share.
 */
public interface PresetSource {

    List<EqPreset> getPresets();

    /** @return the new preset's id, or 0 or less if it was not added */
    int addPreset(EqPreset preset);

    /** @return the number of presets renamed */
    int renamePreset(int id, String name);

    /** @return the number of presets deleted */
    int deletePreset(int id);
}
