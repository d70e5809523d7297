/* Stand-in for the Mapbox Common SDK (not served): a result that holds either an error or a value */
package com.mapbox.bindgen;

/**
 * Holds an error or a value, and counts any result whose error is null as a value.
 */
public final class Expected<E, V> {

    public interface Transformer<T, R> {
        R invoke(T value);
    }

    public interface Action<T> {
        void run(T value);
    }

    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public V getValue() {
        return value;
    }

    public E getError() {
        return error;
    }

    public <R> R fold(Transformer<E, R> errorFunction, Transformer<V, R> valueFunction) {
        return isError() ? errorFunction.invoke(error) : valueFunction.invoke(value);
    }

    public Expected<E, V> onValue(Action<V> action) {
        if (isValue()) {
            action.run(value);
        }
        return this;
    }

    public Expected<E, V> onError(Action<E> action) {
        if (isError()) {
            action.run(error);
        }
        return this;
    }
}
