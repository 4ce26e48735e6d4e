/*
 * A process-wide singleton that holds at most one attached service and forwards effect session
 * broadcasts to it, dropping them while none is attached. updateSession() broadcasts the action
 * from ActionNameProvider so screens can refresh their effect state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

/**
 * Hands the players' audio effect session broadcasts on to the service, and tells the screens
 * when the effects go on or off.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private BaseService service;

    public static SessionManager get() {
        return instance;
    }

    public void attachService(BaseService service, boolean attached) {
        // Passing attached as false clears the field, whatever service is given.
        this.service = attached ? service : null;
    }

    public void detachService(BaseService service) {
        // Clears only when this same instance is attached, so a late detach from an old service
        // can't drop a newer one.
        if (this.service == service) {
            this.service = null;
        }
    }

    /**
     * An open session turns the effects on, a close turns them off (session -1). Session -3 asks
     * for a change of band count, given in the extra "band_count" (5 or 10).
     */
    public void onSessionChanged(Context context, Intent intent) {
        if (service == null) {
            return;
        }
        boolean open = AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION.equals(intent.getAction());
        int session = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1);
        if (session == -3) {
            // The band count is 5 when the extra is absent.
            EqualizerUtils.saveSwitch(context, intent.getIntExtra("band_count", 5));
            service.handleSlaveEffect(open, -3);
        } else {
            service.handleSlaveEffect(open, -1);
        }
    }

    public void updateSession(Context context, boolean active) {
        context.sendBroadcast(new Intent(ActionNames.ActionNameProvider.getInstance(context).getEqStateAction()));
    }
}
