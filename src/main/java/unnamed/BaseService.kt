/*
 * Gives an audio effects service its shared lifecycle and leaves the playing state, the binder and
 * the effect handling to a subclass. Binding first refreshes the volume boost and then hands out
 * the subclass's binder. Unbinding while nothing plays asks the subclass to stop. After
 * initSession, the players' open and close session broadcasts go to SessionManager together with
 * this service, and onDestroy removes that receiver again. showNotification puts the service in
 * the foreground with a custom view whose buttons send broadcasts back to the app.
 */
package unnamed

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.audiofx.AudioEffect
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.widget.RemoteViews
import billing.BillingStandIn
import music.volume.equalizer.R

/**
 * The service side that the equalizer service builds on: the on/off switch, the notification,
 * the players' audio-effect-session broadcasts and the binder.
 */
abstract class BaseService : Service() {
    abstract val isPlaying: Boolean

    /** Driven by a player that holds the effect itself. */
    val isSlaveMode: Boolean
        get() = hasSlaveEffect()

    /**
     * Registered only by initSession. It passes each intent on with this service rather than with
     * the context the receiver was given.
     */
    private val sessionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            SessionManager.get().onSessionChanged(this@BaseService, intent)
        }
    }

    abstract fun onStopRequested()
    abstract fun createBinder(): IBinder
    abstract fun releaseSlaveEffect()
    abstract fun refreshVolumeBoost()
    abstract fun handleSlaveEffect(enable: Boolean, audioSessionId: Int)

    /**
     * False unless a subclass overrides it, so isSlaveMode is false by default.
     */
    open fun hasSlaveEffect(): Boolean = false
    open fun hasVisualizer(): Boolean = false
    open fun getNotificationIcon(): Int = R.drawable.ic_notification
    /**
     * Does nothing here, so notifyStateChanged reaches the notification only through a subclass
     * override.
     */
    open fun refreshNotification() {}

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before any onBind, so Preferences is set up before binding reaches the
        // subclass.
        Preferences.init(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        // Runs before the binder is made, each time the system calls onBind.
        refreshVolumeBoost()
        return createBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // With the effects off nothing is left for the service to do once the screen goes.
        if (!isPlaying) {
            onStopRequested()
        }
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws when initSession never registered the receiver; the catch
            // lets onDestroy still reach super.onDestroy.
            unregisterReceiver(sessionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /** Turns the effects on or off. */
    fun setSwitch(enable: Boolean) {
        // Passes -1 rather than a player's audio session id.
        handleSlaveEffect(enable, -1)
    }

    fun notifyStateChanged() {
        refreshNotification()
    }

    fun leaveForeground() {
        // Passing true also removes the notification that showNotification posted.
        stopForeground(true)
    }

    fun isMainProcess(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        // When the list is null or lacks this pid, the result is true. Otherwise the process name
        // must equal the package name, so a process started under another name returns false.
        return process == null || process.processName == packageName
    }

    /** Listens for the players' open/close audio effect session broadcasts. */
    fun initSession(context: Context) {
        val filter = IntentFilter(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        filter.addAction(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        // onDestroy unregisters the receiver through this service's own context, not through the
        // context passed here.
        context.registerReceiver(sessionReceiver, filter)
    }

    /** The band count asked for: 5 or 10. */
    fun readSwitchState(): Int = EqualizerUtils.loadSwitch(this)

    fun showNotification(presetName: String, bass: Int, virtualizer: Int, eqSwitchResId: Int, intent: PendingIntent?) {
        val views = RemoteViews(packageName, R.layout.notification_equalizer)
        views.setTextViewText(R.id.notification_preset, presetName)
        views.setTextViewText(R.id.notification_bass, getString(R.string.notification_bass, bass))
        views.setTextViewText(R.id.notification_virtualizer, getString(R.string.notification_virtualizer, virtualizer))
        views.setImageViewResource(R.id.notification_switch, eqSwitchResId)
        val actions = ActionNames.ActionNameProvider.getInstance(this)
        val buttons = mapOf(R.id.notification_switch to actions.toggleAction,
                R.id.notification_previous to actions.previousAction(), R.id.notification_next to actions.nextAction(),
                R.id.notification_bass_down to actions.levelDownAction(), R.id.notification_bass_up to actions.levelUpAction(),
                R.id.notification_virtualizer_down to actions.virtualizerDownAction(),
                R.id.notification_virtualizer_up to actions.virtualizerUpAction(), R.id.notification_close to actions.closeAction)
        for ((id, action) in buttons) {
            // The view id is also the request code, and setPackage keeps each broadcast within
            // this app.
            views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(this, id, Intent(action).setPackage(packageName), 0))
        }
        // Android O and later need a channel. Creating an existing channel again is allowed, so
        // every call does it.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, CHANNEL)
        } else {
            Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(getNotificationIcon()).setContent(views)
                .setContentIntent(intent).setOngoing(true).build()
        // Id 1 is always reused, so later calls replace the posted notification instead of adding
        // another.
        startForeground(1, notification)
    }

    companion object {
        private const val CHANNEL = "equalizer"

        /** Buying premium goes through the store; a purchase, once made, stays. */
        fun setPremium(context: Context, premium: Boolean) {
            // Only turning premium on launches the purchase; the premium-changed broadcast below
            // goes out in both cases.
            if (premium) {
                BillingStandIn.launchPurchase(context, EqualizerUtils.PREMIUM_PRODUCT)
            }
            context.sendBroadcast(Intent(ActionNames.ActionNameProvider.getInstance(context).premiumChangedAction))
        }
    }
}
