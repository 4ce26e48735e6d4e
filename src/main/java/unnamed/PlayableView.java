/*
 * One method, which switches a view between playing and stopped.
 */
package unnamed;

/** A view that can play and stop. */
public interface PlayableView {
    void setPlaying(boolean playing);
}
