/*
 * Wraps Kotlin range helpers with fixed bounds.
 */
@file:JvmName("RangesKt")

package kotlin.ranges

import kotlin.SinceKotlin
import kotlin.jvm.JvmName

/**
 * Clamps into minimum..1.0, e.g. 1.5 becomes 1.0; a minimum above 1.0 throws.
 */
fun a(value: Float, minimum: Float): Float = RangesKt___RangesKt.coerceIn(value, minimum, 1.0f)

/**
 * Clamps into 0..maximum; a negative maximum throws.
 */
fun b(value: Int, maximum: Int): Int = RangesKt___RangesKt.coerceIn(value, 0, maximum)

fun c(value: Long, range: LongRange): Long = RangesKt___RangesKt.coerceIn(value, range)

fun d(range: ClosedFloatingPointRange<Float>, value: Double): Boolean = RangesKt___RangesKt.floatRangeContains(range, value)

@SinceKotlin(version = "1.1")
fun e(endInclusive: Float): ClosedFloatingPointRange<Float> = RangesKt__RangesKt.rangeTo(0f, endInclusive)
