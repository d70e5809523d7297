/*
 * Holds one-line wrappers over Kotlin standard string functions, many with a fixed delimiter,
 * prefix or flag so callers pass only the text. They share no state. Where a wrapper passes a
 * mask, its set bits put the matching trailing arguments back to their defaults, so a passed value
 * in such a slot has no effect.
 */
@file:JvmName("StringsKt")

package kotlin.text

import android.text.SpannableStringBuilder
import kotlin.DeprecatedSinceKotlin
import kotlin.ReplaceWith
import kotlin.jvm.JvmName
import kotlin.sequences.Sequence

fun A(text: String, prefix: String): Boolean = StringsKt__StringsJVMKt.startsWith(text, prefix, true)

fun B(text: String, prefix: String, startIndex: Int): Boolean = StringsKt__StringsJVMKt.startsWith(text, prefix, startIndex, true)

fun C(builder: SpannableStringBuilder?): Boolean = StringsKt__StringsKt.`startsWith$default`(builder, "<", false, 2, null)

fun D(sequence: CharSequence?): Boolean = StringsKt__StringsKt.`startsWith$default`(sequence, '-', false, 2, null)

fun E(text: String?, prefix: String?): Boolean = StringsKt__StringsJVMKt.`startsWith$default`(text, prefix, false, 2, null)

fun F(text: String?, prefix: String?, startIndex: Int): Boolean = StringsKt__StringsJVMKt.`startsWith$default`(text, prefix, startIndex, false, 4, null)

/**
 * With no '$' in the text, the whole text comes back unchanged.
 */
fun G(text: String?): String? = StringsKt__StringsKt.`substringAfter$default`(text, '$', null, 2, null)

fun H(text: String?, delimiter: String?): String? = StringsKt__StringsKt.`substringAfter$default`(text, delimiter, null, 2, null)

/**
 * Takes what follows the last dot, e.g. "a.b.c" gives "c"; text without a dot gives "".
 */
fun I(text: String): String = StringsKt__StringsKt.substringAfterLast(text, '.', "")

/**
 * Unlike I, text without a dot is returned whole.
 */
fun J(text: String?): String? = StringsKt__StringsKt.`substringAfterLast$default`(text, '.', null, 2, null)

fun K(text: String, missingDelimiterValue: String): String = StringsKt__StringsKt.substringBefore(text, ":", missingDelimiterValue)

fun L(text: String?): String? = StringsKt__StringsKt.`substringBefore$default`(text, '!', null, 2, null)

fun M(text: String?): String? = StringsKt__StringsKt.`substringBefore$default`(text, "#", null, 2, null)

/**
 * Cuts at the last dot, e.g. "file.tar.gz" gives "file.tar"; text without a dot is returned whole.
 */
fun N(text: String?): String? = StringsKt__StringsKt.`substringBeforeLast$default`(text, ".", null, 2, null)

/**
 * Keeps at most the first 23 characters; shorter text is returned as is.
 */
fun O(text: String): String = StringsKt___StringsKt.take(text, 23)

/**
 * Strips leading whitespace and the default '|' margin from each line.
 */
fun P(text: String?): String? = StringsKt__IndentKt.`trimMargin$default`(text, null, 1, null)

/**
 * Returns the fixed text with its first letter in upper case, "ModuleProvider".
 */
@Deprecated(message = "Use replaceFirstChar instead.", replaceWith = ReplaceWith(expression = "replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }", imports = arrayOf("java.util.Locale")))
@DeprecatedSinceKotlin(warningSince = "1.5")
fun a(): String = StringsKt__StringsJVMKt.capitalize("moduleProvider")

fun b(text: String): Boolean = StringsKt__StringsKt.contains(text, "mapbox", true)

fun c(sequence: CharSequence?, char: Char): Boolean = StringsKt__StringsKt.`contains$default`(sequence, char, false, 2, null)

fun d(sequence: CharSequence?, other: CharSequence?): Boolean = StringsKt__StringsKt.`contains$default`(sequence, other, false, 2, null)

/**
 * Drops the first character; an empty string stays empty.
 */
fun e(text: String): String = StringsKt___StringsKt.drop(text, 1)

fun f(sequence: CharSequence?, char: Char): Boolean = StringsKt__StringsKt.`endsWith$default`(sequence, char, false, 2, null)

fun g(text: String?, suffix: String?): Boolean = StringsKt__StringsJVMKt.`endsWith$default`(text, suffix, false, 2, null)

/**
 * Compares ignoring case; two nulls count as equal.
 */
fun h(text: String?, other: String?): Boolean = StringsKt__StringsJVMKt.equals(text, other, true)

fun i(text: String?, other: String?): Boolean = StringsKt__StringsJVMKt.`equals$default`(text, other, false, 2, null)

// mask marks the arguments left at their defaults
fun j(sequence: CharSequence?, char: Char, startIndex: Int, mask: Int): Int = StringsKt__StringsKt.`indexOf$default`(sequence, char, startIndex, false, mask, null)

fun k(sequence: CharSequence?, string: String?, startIndex: Int, mask: Int): Int = StringsKt__StringsKt.`indexOf$default`(sequence, string, startIndex, false, mask, null)

fun l(sequence: CharSequence?, char: Char, startIndex: Int, mask: Int): Int = StringsKt__StringsKt.`lastIndexOf$default`(sequence, char, startIndex, false, mask, null)

/**
 * Mask 6 puts startIndex and ignoreCase back to their defaults, so the passed 0 is ignored and the
 * search runs backward from the end; -1 means no " @".
 */
fun m(text: String?): Int = StringsKt__StringsKt.`lastIndexOf$default`(text, " @", 0, false, 6, null)

/**
 * Pads on the right with '=', e.g. "abc" to length 6 gives "abc==="; longer text is unchanged.
 */
fun n(text: String, length: Int): String = StringsKt__StringsKt.padEnd(text, length, '=')

/**
 * Pads with leading zeros, e.g. "7" to length 3 gives "007".
 */
fun o(text: String, length: Int): String = StringsKt__StringsKt.padStart(text, length, '0')

/**
 * Compares length characters of text from startIndex against the start of "Infinity", ignoring
 * case.
 */
fun p(text: String, startIndex: Int, length: Int): Boolean = StringsKt__StringsJVMKt.regionMatches(text, startIndex, "Infinity", 0, length, true)

fun q(text: String?, thisOffset: Int, other: String?, otherOffset: Int, length: Int): Boolean = StringsKt__StringsJVMKt.`regionMatches$default`(text, thisOffset, other, otherOffset, length, false, 16, null)

fun r(text: String, prefix: String): String = StringsKt__StringsKt.removePrefix(text, prefix)

/**
 * Removes a trailing "Client" only when present, e.g. "HttpClient" gives "Http".
 */
fun s(text: String): String = StringsKt__StringsKt.removeSuffix(text, "Client")

/**
 * Strips a quote only when one sits at each end; a lone quote is left as is.
 */
fun t(text: String): String = StringsKt__StringsKt.removeSurrounding(text, "\"")

/**
 * A negative count throws; zero gives an empty string.
 */
fun u(text: String, count: Int): String = StringsKt__StringsJVMKt.repeat(text, count)

fun v(text: String?, oldChar: Char, newChar: Char): String? = StringsKt__StringsJVMKt.`replace$default`(text, oldChar, newChar, false, 4, null)

fun w(text: String?, oldValue: String?, newValue: String?): String? = StringsKt__StringsJVMKt.`replace$default`(text, oldValue, newValue, false, 4, null)

/**
 * Mask 6 leaves ignoreCase false and the limit unset, so every delimiter match splits.
 */
fun x(sequence: CharSequence?, delimiters: CharArray?): List<*>? = StringsKt__StringsKt.`split$default`(sequence, delimiters, false, 0, 6, null)

fun y(sequence: CharSequence?, delimiters: Array<out String>?): List<*>? = StringsKt__StringsKt.`split$default`(sequence, delimiters, false, 0, 6, null)

fun z(sequence: CharSequence?, delimiters: Array<out String>?): Sequence<*>? = StringsKt__StringsKt.`splitToSequence$default`(sequence, delimiters, false, 0, 6, null)
