/*
 * Declares the equalizer service's calls as a binder interface and, through default methods, gives
 * the screen a second set of names that each forward to one declared call, so an implementer
 * writes only the declared methods. The nested stub registers itself under DESCRIPTOR at
 * construction, and asInterface finds it again through queryLocalInterface, so a caller gets the
 * service object itself rather than a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls the screen makes on the equalizer service. The screen's names are joined to the
 * binder's own names by the default methods.
 */
public interface EqualizerServiceInterface extends IInterface {

    void setSwitchRemote(boolean enable) throws RemoteException;

    boolean isPlayingNow() throws RemoteException;

    String getSongTitleName() throws RemoteException;

    String getSongArtistName() throws RemoteException;

    int getLevelValue() throws RemoteException;

    int getBandLevelAt(int band) throws RemoteException;

    String getBandLevelsText() throws RemoteException;

    void setBandLevelRemote(int band, int level) throws RemoteException;

    void setLevelAt(int level) throws RemoteException;

    void setBoostEnabledRemote(boolean enable) throws RemoteException;

    void setBoostLevelRemote(int level) throws RemoteException;

    int getVirtualizerLevel() throws RemoteException;

    void setVirtualizerLevel(int level) throws RemoteException;

    int getBassLevel() throws RemoteException;

    void setBassStrengthRemote(int strength) throws RemoteException;

    void setPresetNameRemote(String presetName) throws RemoteException;

    void setServiceEnabledRemote(boolean enable) throws RemoteException;

    void refreshServiceState() throws RemoteException;

    /** The reverb mode, a PresetReverb preset 0..6. */
    int getMode() throws RemoteException;

    void setMode(int mode) throws RemoteException;

    /**
     * Forwards to isPlayingNow, so the enabled state the screen reads is whatever the service
     * reports there.
     */
    default boolean isEqEnabled() throws RemoteException {
        return isPlayingNow();
    }

    default void setEqEnabled(boolean enable) throws RemoteException {
        setSwitchRemote(enable);
    }

    default int getBandLevel(int band) throws RemoteException {
        return getBandLevelAt(band);
    }

    default String getBandLevelsString() throws RemoteException {
        return getBandLevelsText();
    }

    default void setBandLevel(int band, int level) throws RemoteException {
        setBandLevelRemote(band, level);
    }

    default void setPresetName(String presetName) throws RemoteException {
        setPresetNameRemote(presetName);
    }

    default int getBassStrength() throws RemoteException {
        return getBassLevel();
    }

    default void setBassStrength(int strength) throws RemoteException {
        setBassStrengthRemote(strength);
    }

    default int getVirtualizerStrength() throws RemoteException {
        return getVirtualizerLevel();
    }

    default void setVirtualizerStrength(int strength) throws RemoteException {
        setVirtualizerLevel(strength);
    }

    default void setVolumeBoostEnabled(boolean enable) throws RemoteException {
        setBoostEnabledRemote(enable);
    }

    default void setVolumeBoostValue(int value) throws RemoteException {
        setBoostLevelRemote(value);
    }

    default void setBackgroundMode(boolean enable) throws RemoteException {
        setServiceEnabledRemote(enable);
    }

    /** The service's binder; the screen binds in the same process and gets it back as is. */
    abstract class EqualizerServiceStub extends Binder implements EqualizerServiceInterface {
        /**
         * Must be the same string in attachInterface and queryLocalInterface, or asInterface finds
         * nothing and returns null.
         */
        private static final String DESCRIPTOR = "unnamed.EqualizerServiceInterface";

        public EqualizerServiceStub() {
            // Registers this binder as its own local interface, which is what lets asInterface
            // cast the result of queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and also when the binder has no local interface under
         * DESCRIPTOR, as for one from another process, since queryLocalInterface then gives null.
         */
        public static EqualizerServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (EqualizerServiceInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so asBinder hands back this object.
            return this;
        }
    }
}
