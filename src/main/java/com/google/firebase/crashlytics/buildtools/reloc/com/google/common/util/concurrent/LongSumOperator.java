/*
 * Adds two longs as a LongBinaryOperator. Both switch branches compute the same sum, so variant
 * never changes the result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

public final class LongSumOperator implements LongBinaryOperator {
    public final int variant;

    public LongSumOperator(int variant) {
        this.variant = variant;
    }

    @Override // java.util.function.LongBinaryOperator
    public final long applyAsLong(long left, long right) {
        switch (this.variant) {
            case 0:
                // The sum wraps on overflow, so Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
                return left + right;
            default:
                return left + right;
        }
    }
}
