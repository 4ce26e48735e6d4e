/*
 * Keeps one shared registry of named event channels. getEvent creates a channel the first time a
 * key is requested and returns that same channel afterward.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.coocent.android.xmlparser.livedatabus.LiveEvent;
import observer.ObserverMap;

public final class LiveEventBus {

    /**
     * One holder per key, only touched inside the synchronized getEvent.
     */
    public final Map<String, LiveEventHolder<Object>> liveEventMap = new HashMap<>();

    public static LiveEventBus getInstance() {
        return SingletonHolder.getInstance();
    }

    public LiveEventBus() {

    }

    public synchronized <T> Observer<T> getEvent(String key, Class<T> type) {
        if (!liveEventMap.containsKey(key)) {
            liveEventMap.put(key, new LiveEventHolder<>());
        }
        // The Class argument does not affect the result; the cast is unchecked, so callers using
        // one key with different types share one channel.
        return (Observer<T>) liveEventMap.get(key);
    }

    /**
     * Makes the parent's observer map public and lets a channel be handed out as an Observer.
     */
    public static class LiveEventHolder<T> extends LiveEvent<T> implements Observer<T> {
        @Override
        public ObserverMap getObservers() {
            return super.getObservers();
        }
    }

    public static class SingletonHolder {
        /**
         * Created once, when the holder class is first initialized.
         */
        public static final LiveEventBus INSTANCE = new LiveEventBus();

        public static LiveEventBus getInstance() {
            return INSTANCE;
        }
    }


    public interface Observer<T> {
        void onChanged(T value);
    }
}
