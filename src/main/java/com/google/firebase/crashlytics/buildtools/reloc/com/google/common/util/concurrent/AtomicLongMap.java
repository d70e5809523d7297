package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.LongBinaryOperator;

/** The map functions that LongMapMerger, LongMapUnaryOp and ZeroValuePredicate forward to. */
final class AtomicLongMap {

    /** A missing or zero value takes newValue and raises the flag. */
    static Long putIfAbsent(AtomicBoolean noValue, long newValue, Object key, Long oldValue) {
        if (oldValue == null || oldValue == 0L) {
            noValue.set(true);
            return newValue;
        }
        return oldValue;
    }

    static long getAndAccumulate(LongBinaryOperator operator, long operand, long value) {
        return operator.applyAsLong(value, operand);
    }

    static long accumulateAndGet(LongBinaryOperator operator, long operand, long value) {
        return operator.applyAsLong(value, operand);
    }

    /** removeAllZeros: an entry whose value is zero goes. */
    static boolean isZero(Long value) {
        return value == 0L;
    }
}
