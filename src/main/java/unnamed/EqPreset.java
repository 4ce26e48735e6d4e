/*
 * Holds a preset's id, name and a fixed ten-slot level array.
 */
package unnamed;

import java.util.Arrays;

/**
 * A named equalizer curve: one level (millibels) per band, up to ten bands.
 */
public class EqPreset {
    private int id;
    private String name;
    private int[] bandLevels = new int[10];

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBandLevel(int band) {
        // Bands outside 0..9 throw ArrayIndexOutOfBoundsException.
        return bandLevels[band];
    }

    public void setBandLevel(int band, int level) {
        bandLevels[band] = level;
    }

    /** The levels of the bands in use, as many as BandConfig.getBandCount(). */
    public int[] getBandLevels() {
        // Returns a copy of the first bands, so 5 bands give levels 0..4; a count above ten pads
        // the copy with zeros.
        return Arrays.copyOf(bandLevels, BandConfig.getBandCount());
    }
}
