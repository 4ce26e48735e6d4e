/*
 * Keeps the low 24 bits and ORs in the alpha; 0xFF2979FF with 0x80 gives 0x802979FF.
 */
package unnamed;

public final class ColorAlphaUtils {
    private ColorAlphaUtils() {
    }

    /** The color with its alpha replaced by alpha (0 to 255). */
    public static int setAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
