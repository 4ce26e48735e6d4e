/*
 * Binds through the application context and returns a token holding that context and the
 * connection, because unbind must go through the same context that bound.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds a screen to EQService and undoes the binding.
 */
public class EqServiceBinder {

    /** What bind hands back: the context that bound and its connection, for unbind. */
    public static class ServiceToken {
        public final ContextWrapper wrappedContext;
        public final ServiceConnection connection;

        public ServiceToken(ContextWrapper wrappedContext, ServiceConnection connection) {
            this.wrappedContext = wrappedContext;
            this.connection = connection;
        }
    }

    /** Starts and binds EQService; null if binding failed. */
    public static ServiceToken bind(Activity activity, ServiceConnection connection) {
        ContextWrapper wrapper = new ContextWrapper(activity.getApplicationContext());
        Intent intent = new Intent().setClassName(wrapper, "kx.com.app.equalizer.EQService");
        // Starting the service before binding keeps it running after unbind, until it is stopped.
        wrapper.startService(intent);
        if (wrapper.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(wrapper, connection);
        }
        return null;
    }

    public static void unbind(ServiceToken token) {
        // Accepts the null from a failed bind and then does nothing.
        if (token != null) {
            token.wrappedContext.unbindService(token.connection);
        }
    }
}
