package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

public final class LongSumOperator implements LongBinaryOperator {
    public final int variant;

    public LongSumOperator(int i) {
        this.variant = i;
    }

    @Override // java.util.function.LongBinaryOperator
    public final long applyAsLong(long j, long j2) {
        // Both variants add. Overflow wraps, so Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
        switch (this.variant) {
            case 0:
                return j + j2;
            default:
                return j + j2;
        }
    }
}
