package net.coocent.android.xmlparser.livedatabus;

import java.util.Map;
import java.util.function.Consumer;

import observer.ObserverMap;

/**
 * Stand-in for the maker's LiveEvent: holds the last value and hands each new value to its
 * active observers.
 */
public class LiveEvent<T> {
    private final ObserverMap<Consumer<? super T>, Boolean> observers = new ObserverMap<>();
    private T value;

    protected ObserverMap<Consumer<? super T>, Boolean> getObservers() {
        return observers;
    }

    public T getValue() {
        return value;
    }

    public void onChanged(T value) {
        this.value = value;
        for (Map.Entry<Consumer<? super T>, Boolean> observer : observers.entrySet()) {
            if (observer.getValue()) {
                observer.getKey().accept(value);
            }
        }
    }
}
