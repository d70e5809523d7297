/*
 * Tests a Long value with AtomicLongMap.isZero, which lets removeIfMatch drop zero entries.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.Predicate;

public final class ZeroValuePredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object value) {
        return AtomicLongMap.isZero((Long) value);
    }
}
