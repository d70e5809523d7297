package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

public final class LongMapUnaryOp implements LongUnaryOperator {
    public final int variant;
    public final LongBinaryOperator operator;
    public final long operand;

    public LongMapUnaryOp(LongBinaryOperator operator, long operand, int variant) {
        this.variant = variant;
        this.operator = operator;
        this.operand = operand;
    }

    @Override // java.util.function.LongUnaryOperator
    public final long applyAsLong(long value) {
        // Only variant 0 calls accumulateAndGet, and every other value, including negatives, calls
        // getAndAccumulate. Both get the fixed operator and operand plus the current value.
        switch (this.variant) {
            case 0:
                return AtomicLongMap.accumulateAndGet(this.operator, this.operand, value);
            default:
                return AtomicLongMap.getAndAccumulate(this.operator, this.operand, value);
        }
    }
}
