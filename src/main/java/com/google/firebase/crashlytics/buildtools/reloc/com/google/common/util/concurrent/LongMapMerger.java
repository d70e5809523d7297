package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;

public final class LongMapMerger implements BiFunction {
    public final long amount;
    public final AtomicBoolean mapIsUpdated;

    public LongMapMerger(AtomicBoolean atomicBoolean, long j) {
        this.mapIsUpdated = atomicBoolean;
        this.amount = j;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // The current value must be a Long or the cast throws ClassCastException. The amount and
        // flag are fixed at construction.
        return AtomicLongMap.b(this.mapIsUpdated, this.amount, obj, (Long) obj2);
    }
}
