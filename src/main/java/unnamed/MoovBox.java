/*
 * Fixes the box type to the four-character code moov through the Box constructor.
 */
package unnamed;

/** The movie box, which holds the other boxes of a movie. */
public final class MoovBox extends Box {
    public MoovBox() {
        super("moov");
    }
}
