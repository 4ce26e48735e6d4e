/*
 * Runs an equalizer as a long-lived Android service that owns an AudioEffectController (bands,
 * bass, virtualizer, reverb), a VolumeBoostEffect and a SongInfoController. Commands come in three
 * ways: broadcast actions handled by commandReceiver, start intents handled by onStartCommand, and
 * remote calls through EqualizerBinder. All three change the shared effect state and then update
 * the notification and UI through BaseService and the abstract hooks. onCreate must run first
 * because every lateinit controller is built there. onDestroy saves the current settings before
 * the effects are released.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.text.TextUtils
import android.widget.Toast
import java.lang.ref.WeakReference
import java.util.Arrays
import music.volume.equalizer.R

/**
 * Subclasses supply the preset source, volume boost support and the UI refresh hooks. The switch,
 * foreground and slave-mode behaviour comes from BaseService.
 */
abstract class EqualizerService : BaseService() {
    /**
     * Toggle flag shared by commandReceiver, onStartCommand and the binder. onCreate sets it to
     * true and a start with a null intent sets it to false.
     */
    private var serviceEnabled = true
    /**
     * Name shown in the notification. An empty value makes updateNotification work it out again
     * from the current band levels.
     */
    private var presetName = ""
    private lateinit var audioEffect: AudioEffectController
    private lateinit var volumeBoost: VolumeBoostEffect
    private lateinit var songInfo: SongInfoController
    private lateinit var mainReceiver: MainReceiverHolder

    /**
     * Handles the registered broadcast actions. Each preset, bass or virtualizer step only acts
     * while isPlaying is true; otherwise it shows a toast and a turn-on hint.
     */
    private val commandReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Toggle: if the flag is set, it forces the switch on and clears the flag.
                // Otherwise the switch is turned off while the effect is active and on while it is
                // not.
                if (ActionNames.ActionNameProvider.getInstance(context).toggleAction == intent.action) {
                    if (serviceEnabled) {
                        setSwitch(true)
                        serviceEnabled = false
                    } else if (isPlaying) {
                        setSwitch(false)
                    } else {
                        setSwitch(true)
                    }
                } else if (ActionNames.ActionNameProvider.getInstance(context).closeAction == intent.action) {
                    // Stop and remove service
                    shutdown()
                } else if ("com.kuxun.equalizer.or.musicplayer.close.eq.service" == intent.action) {
                    // This literal action releases the effects without stopping the service.
                    releaseSlaveEffect()
                } else if (ActionNames.ActionNameProvider.getInstance(context).previousAction() == intent.action) {
                    if (isPlaying) {
                        // With no preset list the whole action is ignored.
                        val myList = presetList.presets ?: return
                        // Moves one preset back with wrap-around. With 5 presets and a match at 0,
                        // -1 wraps to 4. When nothing matches, -1 - 1 = -2 also wraps to 4.
                        var index = indexOfMatchingPreset(myList) - 1
                        if (index < 0) {
                            index = myList.size - 1
                        }
                        // Tells listeners the new preset index before the bands are applied.
                        val broadcast = Intent(ActionNames.ActionNameProvider.getInstance(context).presetChangedAction)
                        broadcast.putExtra("eq_position", index)
                        try {
                            sendBroadcast(broadcast)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Copies each preset band into the controller's array and into the effect,
                        // so later matchesPreset calls find this preset.
                        val bandCount = BandConfig.getBandCount()
                        for (i in 0 until bandCount) {
                            audioEffect.bandLevels()[i] = myList[index].getBandLevel(i)
                            setBandLevel(i, audioEffect.bandLevels()[i])
                        }
                        // Stores the preset name so the notification shows it directly instead of
                        // searching for a match again.
                        presetName = myList[index].name
                        notifyStateChanged()
                        refreshState()
                    } else {
                        Toast.makeText(context, resources.getString(R.string.media_turn_on_equalizer), Toast.LENGTH_SHORT).show()
                        EqualizerHelper.showTurnOnHint(applicationContext)
                    }
                } else if (ActionNames.ActionNameProvider.getInstance(context).nextAction() == intent.action) {
                    if (isPlaying) {
                        val myList = presetList.presets ?: return
                        // Moves one preset forward with wrap-around. A match at the last index
                        // wraps to 0, and no match (-1) becomes 0, the first preset.
                        var index = indexOfMatchingPreset(myList) + 1
                        if (index >= myList.size) {
                            index = 0
                        }
                        val broadcast = Intent(ActionNames.ActionNameProvider.getInstance(context).presetChangedAction)
                        broadcast.putExtra("eq_position", index)
                        try {
                            sendBroadcast(broadcast)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val bandCount = BandConfig.getBandCount()
                        for (i in 0 until bandCount) {
                            // Stops the whole step if the controller has no band levels yet. In
                            // that case presetName and the notification stay as they were.
                            if (audioEffect.bandLevels().size <= 0) {
                                return
                            }
                            audioEffect.bandLevels()[i] = myList[index].getBandLevel(i)
                            setBandLevel(i, audioEffect.bandLevels()[i])
                        }
                        presetName = myList[index].name
                        notifyStateChanged()
                        refreshState()
                    } else {
                        Toast.makeText(context, resources.getString(R.string.media_turn_on_equalizer), Toast.LENGTH_SHORT).show()
                        EqualizerHelper.showTurnOnHint(applicationContext)
                    }
                } else if (ActionNames.ActionNameProvider.getInstance(context).levelDownAction() == intent.action) {
                    if (isPlaying) {
                        // Lowers bass by 10 and clamps it to 0..1000. For example, 5 - 10 gives 0.
                        val level = Math.max(audioEffect.bassStrength() - 10, 0)
                        setLevel(level)
                        val broadcast = Intent(ActionNames.ActionNameProvider.getInstance(context).bassChangedAction)
                        try {
                            sendBroadcast(broadcast)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        notifyStateChanged()
                    } else {
                        Toast.makeText(context, resources.getString(R.string.media_turn_on_equalizer), Toast.LENGTH_SHORT).show()
                        EqualizerHelper.showTurnOnHint(applicationContext)
                    }
                } else if (ActionNames.ActionNameProvider.getInstance(context).levelUpAction() == intent.action) {
                    if (isPlaying) {
                        // Raises bass by 10 and clamps it to 1000. For example, 995 + 10 gives
                        // 1000.
                        val level = Math.min(audioEffect.bassStrength() + 10, 1000)
                        setLevel(level)
                        val broadcast = Intent(ActionNames.ActionNameProvider.getInstance(context).bassChangedAction)
                        try {
                            sendBroadcast(broadcast)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        notifyStateChanged()
                    } else {
                        Toast.makeText(context, resources.getString(R.string.media_turn_on_equalizer), Toast.LENGTH_SHORT).show()
                        EqualizerHelper.showTurnOnHint(applicationContext)
                    }
                } else if (ActionNames.ActionNameProvider.getInstance(context).virtualizerDownAction() == intent.action) {
                    if (isPlaying) {
                        // Virtualizer steps use the same 10-unit step and 0..1000 clamp as bass.
                        val strength = Math.max(audioEffect.virtualizerStrength() - 10, 0)
                        setVirtualizerStrength(strength)
                        val broadcast = Intent(ActionNames.ActionNameProvider.getInstance(context).virtualizerChangedAction)
                        try {
                            sendBroadcast(broadcast)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        notifyStateChanged()
                    } else {
                        Toast.makeText(context, resources.getString(R.string.media_turn_on_equalizer), Toast.LENGTH_SHORT).show()
                        EqualizerHelper.showTurnOnHint(applicationContext)
                    }
                } else if (ActionNames.ActionNameProvider.getInstance(context).virtualizerUpAction() == intent.action) {
                    if (isPlaying) {
                        val strength = Math.min(audioEffect.virtualizerStrength() + 10, 1000)
                        setVirtualizerStrength(strength)
                        val broadcast = Intent(ActionNames.ActionNameProvider.getInstance(context).virtualizerChangedAction)
                        try {
                            sendBroadcast(broadcast)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        notifyStateChanged()
                    } else {
                        Toast.makeText(context, resources.getString(R.string.media_turn_on_equalizer), Toast.LENGTH_SHORT).show()
                        EqualizerHelper.showTurnOnHint(applicationContext)
                    }
                }
            } catch (npe: NullPointerException) {
                // Every failure is printed and swallowed, so one bad action cannot crash the
                // receiver.
                npe.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The binder and onStartCommand read and write the toggle flag through this property.
     */
    var isEnabled: Boolean
        get() = serviceEnabled

        set(value) {
            this.serviceEnabled = value
        }

    val songTitle: String
        get() = songInfo.songTitle()

    val songArtist: String
        get() = songInfo.songArtist()

    val level: Int
        get() = bass

    /**
     * Open so that subclasses can add work on top of the bass change. The broadcast bass steps and
     * the binder both call it.
     */
    open fun setLevel(level: Int) {
        setBassStrength(level)
    }

    fun setBoostEnabled(enable: Boolean) {
        volumeBoost.setEnabled(enable)
    }

    fun setBoostLevel(level: Int) {
        volumeBoost.setLevel(level)
    }

    val virtualizer: Int
        get() = audioEffect.virtualizerStrength()

    open fun setVirtualizerStrength(strength: Int) {
        audioEffect.setVirtualizerStrength(strength)
    }

    /**
     * Narrows the value to Short before passing it to the controller.
     */
    fun setBassStrength(strength: Int) {
        audioEffect.setBassStrength(strength.toShort())
    }

    val bass: Int
        get() = audioEffect.bassStrength()

    /** The reverb mode: a PresetReverb preset 0..6. */
    var mode: Int
        get() = audioEffect.reverbMode()
        set(value) = audioEffect.setReverbMode(value)

    abstract fun supportsVolumeBoost(): Boolean

    abstract val presetList: PresetSource

    /**
     * Reports whether the equalizer effect is active, not whether music is playing. Every guarded
     * command and the volume boost decisions depend on it.
     */
    final override val isPlaying: Boolean
        get() = audioEffect.isActive()

    val bandLevels: IntArray
        get() = audioEffect.bandLevels()

    /**
     * Throws for a band index outside the controller's array.
     */
    fun getBandLevel(band: Int): Int {
        return audioEffect.bandLevels()[band]
    }

    open fun setBandLevel(band: Int, level: Int) {
        audioEffect.setBandLevel(band, level)
    }

    /**
     * If no name is set yet, uses the matching preset's name, or the custom label when nothing
     * matches or there is no list.
     */
    fun updateNotification(eqSwitchResId: Int, intent: PendingIntent?) {
        if ("" == presetName) {
            val myList = presetList.presets
            if (myList != null) {
                val index = indexOfMatchingPreset(myList)
                presetName = if (index >= 0) {
                    myList[index].name
                } else {
                    resources.getString(R.string.coocent_custom)
                }
            } else {
                presetName = resources.getString(R.string.coocent_custom)
            }
        }
        // Bass and virtualizer are divided by 10 for display, so a strength of 750 is shown as 75.
        showNotification(presetName, audioEffect.bassStrength() / 10, audioEffect.virtualizerStrength() / 10, eqSwitchResId, intent)
    }

    /**
     * Null or empty input becomes the custom label, so updateNotification does not search again
     * afterwards.
     */
    fun setPresetName(presetName: String?) {
        this.presetName = if (presetName == null || TextUtils.equals("", presetName)) {
            resources.getString(R.string.coocent_custom)
        } else {
            presetName
        }
    }

    /**
     * Picks the song-info receiver for the current process. onCreate and onDestroy use the same
     * choice, so the receiver they register and unregister is the same one.
     */
    val mainProcessReceiver: BroadcastReceiver? get() = if (isMainProcess()) {
        songInfo.primaryReceiver()
    } else {
        songInfo.secondaryReceiver()
    }

    /**
     * Cancels notification id 1 and leaves the foreground state. Any failure is only printed.
     */
    fun removeNotification() {
        try {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(1)
            stopForeground(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Leaves the foreground state before stopSelf, so the service stops as a normal,
     * non-foreground service.
     */
    fun shutdown() {
        leaveForeground()
        stopSelf()
    }

    /**
     * In slave mode this sends no state broadcast.
     */
    open fun broadcastStatus() {
        if (!isSlaveMode) {
            try {
                sendBroadcast(Intent(ActionNames.ActionNameProvider.getInstance(this).eqStateAction))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    final override fun onStopRequested() {
        stopSelf()
    }

    /**
     * Each bind gets a new binder that holds the service only weakly.
     */
    final override fun createBinder(): IBinder {
        return EqualizerBinder(this)
    }

    /**
     * Deactivates and disables the equalizer and releases the boost effect. It then reports the
     * session as inactive and refreshes the effect listeners, the UI and the state broadcast.
     */
    final override fun releaseSlaveEffect() {
        "onReleaseSlaveAudioEffect".logInfo()
        audioEffect.setActive(false)
        audioEffect.disable()
        volumeBoost.release()
        // Outside slave mode, volume boost is also saved as off and an off broadcast is sent, so
        // the setting stays off after a restart.
        if (!isSlaveMode) {
            VolumeBoostEffect.VolumeBoostSupport.saveEnabled(this, false)
            sendBroadcast(Intent(ActionNames.ActionNameProvider.getInstance(this).volumeBoostOffAction))
        }
        SessionManager.get().updateSession(this, false)
        notifyEffectChanged()
        updateUi()
        broadcastStatus()
    }

    abstract fun updateUi()
    abstract fun refreshState()
    abstract fun notifyEffectChanged()

    /**
     * In slave mode the boost follows the equalizer's active state; otherwise it follows the saved
     * preference.
     */
    final override fun refreshVolumeBoost() {
        volumeBoost.setEnabled(if (isSlaveMode) isPlaying else VolumeBoostEffect.VolumeBoostSupport.isEnabled(this))
    }

    /**
     * The session id value selects the branch. -1 switches the equalizer itself and -3 reacts to a
     * change in the stored switch state. Any other value does nothing.
     */
    final override fun handleSlaveEffect(enable: Boolean, audioSessionId: Int) {
        "onOpenSlaveAudioEffect_isEnable=${enable}_type=$audioSessionId".logInfo()
        if (audioSessionId == -1) {
            var needsChange = false
            // Enabling only acts when the effect is not already enabled. Disabling always acts.
            if (enable) {
                if (!audioEffect.isEnabled()) {
                    needsChange = true
                }
            } else {
                needsChange = true
            }
            if (needsChange) {
                "onOpenSlaveAudioEffect_setEqEffectEnable_isEnable$enable".logDebug()
                if (enable) {
                    audioEffect.enable()
                } else {
                    audioEffect.disable()
                }
                audioEffect.setActive(enable)
                // This is the same boost rule as refreshVolumeBoost, but in slave mode it uses the
                // requested value directly.
                if (isSlaveMode) {
                    volumeBoost.setEnabled(enable)
                } else {
                    volumeBoost.setEnabled(VolumeBoostEffect.VolumeBoostSupport.isEnabled(this))
                }
                SessionManager.get().updateSession(this, isPlaying)
                notifyEffectChanged()
                updateUi()
            }
        } else if (audioSessionId == -3) {
            "5/10 changed check".logDebug()
            // Returns early when the switch state matches the tracked value, so repeated calls
            // with no change do nothing.
            val curSwitch = readSwitchState()
            if (curSwitch == ChangeTracker.getInstance().value()) {
                return
            }
            "5/10 changed success".logDebug()

            // The current bands are saved before the new switch state is stored and the bands are
            // reset.
            EqualizerUtils.saveBandLevels(this, audioEffect.bandLevels())
            ChangeTracker.getInstance().setValue(curSwitch)
            Preferences.putSwitch(ChangeTracker.getInstance().value())
            Preferences.commit()
            EqualizerUtils.saveSwitch(this, curSwitch)

            // Bands and bass are reset and the effect is re-applied, then enabled or disabled to
            // match the active state.
            audioEffect.resetBands()
            audioEffect.resetBass()
            audioEffect.refreshEffect()

            if (isPlaying) {
                audioEffect.enable()
            } else {
                audioEffect.disable()
            }
            audioEffect.setActive(isPlaying)
            // In this branch the boost is only ever turned on, never off.
            if (isSlaveMode) {
                if (isPlaying) {
                    volumeBoost.setEnabled(isPlaying)
                }
            } else if (VolumeBoostEffect.VolumeBoostSupport.isEnabled(this)) {
                volumeBoost.setEnabled(true)
            }
            notifyEffectChanged()
            sendBroadcast(Intent(ActionNames.ActionNameProvider.getInstance(this).bandsChangedAction))
        }
    }

    /**
     * Order matters here. The controller has to exist before SongInfoController, which takes it.
     * songInfo has to exist before mainProcessReceiver is read for registration.
     */
    override fun onCreate() {
        super.onCreate()

        // The controller is set up and its saved settings are restored and applied before anything
        // reads its levels.
        audioEffect = AudioEffectController(this)
        audioEffect.initialize()
        audioEffect.restoreSettings()
        audioEffect.applyLevels()
        audioEffect.refreshEffect()
        audioEffect.setSupportsVolumeBoost(supportsVolumeBoost())
        volumeBoost = VolumeBoostEffect()
        songInfo = SongInfoController(this, audioEffect)
        songInfo.start()
        // When the level changes, the boost is updated with the same slave-mode-or-preference
        // rule.
        songInfo.setOnLevelChangedListener(object : SongInfoController.OnLevelChangedListener {
            override fun onLevelChanged(level: Int) {
                volumeBoost.update(level, if (isSlaveMode) isPlaying else VolumeBoostEffect.VolumeBoostSupport.isEnabled(this@EqualizerService))
            }
        })
        // The boost turns on only if the switch is on and the slave-mode-or-preference rule also
        // allows it.
        songInfo.setOnSwitchChangedListener(object : SongInfoController.OnSwitchChangedListener {
            override fun onSwitchChanged(enabled: Boolean) {
                volumeBoost.setEnabled(enabled && (if (isSlaveMode) isPlaying else VolumeBoostEffect.VolumeBoostSupport.isEnabled(this@EqualizerService)))
            }
        })
        // Registers with the primary or secondary method, depending on the process.
        mainReceiver = MainReceiverHolder()
        if (isMainProcess()) {
            mainReceiver.registerPrimary(this, mainProcessReceiver)
        } else {
            mainReceiver.registerSecondary(this, mainProcessReceiver)
        }
        SessionManager.get().attachService(this, true)
        setSwitch(true)
        // The boost starts from the saved value, and it is enabled by the same
        // slave-mode-or-preference rule.
        volumeBoost.initialize(if (isSlaveMode) isPlaying else VolumeBoostEffect.VolumeBoostSupport.isEnabled(this), VolumeBoostEffect.VolumeBoostSupport.getValue(this), 0)
        registerActionReceiver()
        initSession(this)
        // Set last, so toggle commands that arrive after creation see the flag as set.
        serviceEnabled = true
    }

    /**
     * Settings are saved while the controller is still alive, before the exit broadcast and before
     * the effects are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        syncEffectSettings()
        sendBroadcast(Intent(ActionNames.ActionNameProvider.getInstance(this).exitAction))
        SessionManager.get().detachService(this)
        if (isMainProcess()) {
            mainReceiver.unregisterPrimary(this, mainProcessReceiver)
        } else {
            mainReceiver.unregisterSecondary(this, mainProcessReceiver)
        }
        // Receivers and listeners are stopped before the effects are released.
        songInfo.stop()
        audioEffect.release()
        volumeBoost.release()
        audioEffect.disable()
        // Unregistering can throw if registration failed earlier, so the error is only printed.
        try {
            unregisterReceiver(commandReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Saves the bands, bass, virtualizer and reverb mode so that restoreSettings in onCreate can
     * bring them back.
     */
    fun syncEffectSettings() {
        EqualizerUtils.saveBandLevels(this, audioEffect.bandLevels())
        EqualizerUtils.saveBass(this, audioEffect.bassStrength())
        EqualizerUtils.saveVirtualizer(this, audioEffect.virtualizerStrength())
        EqualizerUtils.saveMode(this, audioEffect.reverbMode())
    }

    /**
     * Runs refreshState on every start, then handles only the close and toggle actions.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshState()
        if (intent != null) {
            val action = intent.action
            if (ActionNames.ActionNameProvider.getInstance(this).closeAction == action) {
                shutdown()
            } else if (ActionNames.ActionNameProvider.getInstance(this).toggleAction == action) {
                if (isEnabled) {
                    setSwitch(true)
                    isEnabled = false
                } else {
                    if (isPlaying) {
                        setSwitch(false)
                    } else {
                        setSwitch(true)
                    }
                }
            }
        } else {
            // A null intent comes from the system restarting the sticky service, and in that case
            // the toggle flag is cleared.
            isEnabled = false
        }
        // Asks the system to recreate the service if it is killed.
        return Service.START_STICKY
    }

    /**
     * Matches the currently applied configuration
     * against an [EqPreset] given an index
     * @param myList The preset list
     * @param index The preset index
     * @return True if it's a match
     */
    fun matchesPreset(myList: List<EqPreset>, index: Int): Boolean {
        // Number of bands
        val bandCount = BandConfig.getBandCount()
        // Compares only the first bandCount levels. A preset index or band count beyond the arrays
        // throws.
        for (i in 0 until bandCount) {
            if (audioEffect.bandLevels()[i] != myList[index].getBandLevel(i)) {
                return false
            }
        }
        return true
    }

    /**
     * Loops through the preset list and returns the matching preset
     * @param myList The preset list
     * @return The index of the matching preset, or -1 if none matches
     */
    fun indexOfMatchingPreset(myList: List<EqPreset>): Int {
        // Returns the first preset whose bands all match, so the lowest index wins when presets
        // are duplicated.
        val count = myList.size
        for (i in 0 until count) {
            if (matchesPreset(myList, i)) {
                return i
            }
        }

        return -1
    }

    /**
     * Gathers every action that commandReceiver handles. onCreate calls it once and onDestroy
     * unregisters it.
     */
    fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).toggleAction)
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).closeAction)
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).previousAction())
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).nextAction())
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).levelDownAction())
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).levelUpAction())
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).virtualizerDownAction())
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).virtualizerUpAction())
        // The same literal action that commandReceiver maps to releaseSlaveEffect.
        filter.addAction("com.kuxun.equalizer.or.musicplayer.close.eq.service")
        // A failed registration is printed, and commandReceiver then receives no actions.
        try {
            registerReceiver(commandReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class EqualizerBinder(service: EqualizerService) : EqualizerServiceInterface.EqualizerServiceStub() {
        /**
         * Once the service has been garbage-collected, setters do nothing and getters return
         * false, 0 or null.
         */
        private var serviceRef: WeakReference<EqualizerService> = WeakReference(service)

        override fun setSwitchRemote(enable: Boolean) {
            serviceRef.get()?.setSwitch(enable)
        }

        override fun isPlayingNow(): Boolean {
            return serviceRef.get()?.isPlaying ?: false
        }

        override fun getSongTitleName(): String? {
            return serviceRef.get()?.songTitle
        }

        override fun getSongArtistName(): String? {
            return serviceRef.get()?.songArtist
        }

        override fun getLevelValue(): Int {
            return serviceRef.get()?.level ?: 0
        }

        override fun getBandLevelAt(band: Int): Int {
            return serviceRef.get()?.getBandLevel(band) ?: 0
        }

        /**
         * Returns the text "null" when the service is gone.
         */
        override fun getBandLevelsText(): String {
            return Arrays.toString(serviceRef.get()?.bandLevels)
        }

        override fun setBandLevelRemote(band: Int, level: Int) {
            serviceRef.get()?.setBandLevel(band, level)
        }

        override fun setLevelAt(level: Int) {
            serviceRef.get()?.setLevel(level)
        }

        override fun setBoostEnabledRemote(enable: Boolean) {
            serviceRef.get()?.setBoostEnabled(enable)
        }

        override fun setBoostLevelRemote(level: Int) {
            serviceRef.get()?.setBoostLevel(level)
        }

        override fun getVirtualizerLevel(): Int {
            return serviceRef.get()?.virtualizer ?: 0
        }

        override fun setVirtualizerLevel(level: Int) {
            serviceRef.get()?.setVirtualizerStrength(level)
        }

        override fun getBassLevel(): Int {
            return serviceRef.get()?.bass ?: 0
        }

        override fun setBassStrengthRemote(strength: Int) {
            serviceRef.get()?.setBassStrength(strength)
        }

        /**
         * Updates the name and then refreshes the state. The reference is read twice, so the
         * second call is skipped if the service is collected in between.
         */
        override fun setPresetNameRemote(presetName: String?) {
            serviceRef.get()?.setPresetName(presetName)
            serviceRef.get()?.notifyStateChanged()
        }

        override fun setServiceEnabledRemote(enable: Boolean) {
            serviceRef.get()?.isEnabled = enable
        }

        override fun refreshServiceState() {
            serviceRef.get()?.refreshState()
        }

        override fun getMode(): Int {
            return serviceRef.get()?.mode ?: 0
        }

        override fun setMode(mode: Int) {
            serviceRef.get()?.mode = mode
        }

    }
}
