package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

public final class LongMapUnaryOp implements LongUnaryOperator {
    public final int variant;
    public final LongBinaryOperator operator;
    public final long operand;

    public LongMapUnaryOp(LongBinaryOperator longBinaryOperator, long j, int i) {
        this.variant = i;
        this.operator = longBinaryOperator;
        this.operand = j;
    }

    @Override // java.util.function.LongUnaryOperator
    public final long applyAsLong(long j) {
        // Only variant 0 calls e, and every other value, including negatives, calls d. Both get
        // the fixed operator and operand plus the current value j.
        switch (this.variant) {
            case 0:
                return AtomicLongMap.e(this.operator, this.operand, j);
            default:
                return AtomicLongMap.d(this.operator, this.operand, j);
        }
    }
}
