/*
 * Adapts AtomicLongMap.putIfAbsent to a BiFunction for map remapping calls. Each apply passes the
 * key and the current Long value on, together with the fixed amount and the shared AtomicBoolean
 * captured at construction.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;

public final class LongMapMerger implements BiFunction {
    public final long amount;
    public final AtomicBoolean mapIsUpdated;

    public LongMapMerger(AtomicBoolean mapIsUpdated, long amount) {
        this.mapIsUpdated = mapIsUpdated;
        this.amount = amount;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object key, Object value) {
        return AtomicLongMap.putIfAbsent(this.mapIsUpdated, this.amount, key, (Long) value);
    }
}
