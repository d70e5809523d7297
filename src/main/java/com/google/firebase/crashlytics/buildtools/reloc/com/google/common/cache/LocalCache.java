package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.cache;

import java.util.function.BiFunction;
import java.util.function.Function;

/** The map functions that {@link LocalCacheFunction} forwards to. */
final class LocalCache {

    /** Keeps a present value, else computes one from the key. */
    static Object computeIfAbsent(Function function, Object key, Object k, Object oldValue) {
        return oldValue == null ? function.apply(key) : oldValue;
    }

    /** Takes the new value where none is present, else combines the two. */
    static Object merge(Object newValue, BiFunction function, Object k, Object oldValue) {
        return oldValue == null ? newValue : function.apply(oldValue, newValue);
    }
}
