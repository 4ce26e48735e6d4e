// Stand-in for the maker's LiveEvent: hands each new value to its active observers.
package net.coocent.android.xmlparser.livedatabus;

import java.util.Map;
import java.util.function.Consumer;

import observer.ObserverMap;

public class LiveEvent<T> {
    private final ObserverMap<Consumer<? super T>, Boolean> observers = new ObserverMap<>();

    protected ObserverMap<Consumer<? super T>, Boolean> getObservers() {
        return observers;
    }

    public void onChanged(T value) {
        for (Map.Entry<Consumer<? super T>, Boolean> observer : observers.entrySet()) {
            if (observer.getValue()) {
                observer.getKey().accept(value);
            }
        }
    }
}
