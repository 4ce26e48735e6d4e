/*
 * Message handler that casts the target to PlayableView and starts or stops playback depending on
 * whether the values map has a "start" or "stop" key. If both keys are present, stop runs last and
 * wins.
 */
package unnamed;

import java.util.Map;

public final class PlayStateHandler implements MessageHandler {
    @Override
    public final void handle(Object target, Map values) {
        PlayableView playable = (PlayableView) target;
        if (values.keySet().contains("start")) {
            playable.setPlaying(true);
        }

        if (values.keySet().contains("stop")) {
            playable.setPlaying(false);
        }
    }
}
