/*
 * Holds one-line wrappers, each forwarding fixed argument types to a single Kotlin standard
 * collection function, some with a constant built in. They share no state and never call one
 * another, so each can be read alone; behaviour on empty input is that of the wrapped function.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import com.vellaZa.Bean.ExhibitorListClass.Exhibitor_DetailImage
import com.mapbox.navigation.base.internal.utils.`DirectionsResponseUtilsKt$parseRouteInterfaces$$inlined$sortedBy$1`
import java.io.Serializable
import java.util.ArrayList
import java.util.EnumSet
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.SinceKotlin
import kotlin.jvm.JvmName
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence
import okio.ByteString

fun a(collection: MutableCollection<Any?>, iterable: Iterable<*>) { CollectionsKt__MutableCollectionsKt.addAll(collection, iterable) }

fun b(collection: MutableCollection<Any?>, sequence: Sequence<*>) { CollectionsKt__MutableCollectionsKt.addAll(collection, sequence) }

/**
 * Returns a reversed view backed by the list, so later changes to the list show through it.
 */
fun c(list: ArrayList<*>): List<*> = CollectionsKt__ReversedViewsKt.asReversed(list)

/**
 * An empty list gives NaN.
 */
fun d(list: ArrayList<Double>): Double = CollectionsKt___CollectionsKt.averageOfDouble(list)

/**
 * The list must already be sorted; mask 6 leaves both bounds at their defaults, so the whole list
 * is searched, and a miss returns minus the insertion point minus one.
 */
fun e(list: List<*>?, string: ByteString?): Int = CollectionsKt__CollectionsKt.`binarySearch$default`(list, string, 0, 0, 6, null)

/**
 * Gives the size for a Collection and 10 for any other Iterable.
 */
fun f(iterable: Iterable<*>): Int = CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10)

fun g(iterable: Iterable<*>, serializable: Serializable?): Boolean = CollectionsKt___CollectionsKt.contains(iterable, serializable)

/**
 * An empty list yields an empty list, not an error.
 */
fun h(list: List<*>): List<*> = CollectionsKt___CollectionsKt.dropLast(list, 1)

fun i(set: CopyOnWriteArraySet<*>, type: Class<*>): List<*> = CollectionsKt___CollectionsJvmKt.filterIsInstance(set, type)

/**
 * Throws NoSuchElementException on an empty set; which element is first follows the set's
 * iteration order.
 */
fun j(set: Set<*>): Any? = CollectionsKt___CollectionsKt.first(set)

fun k(list: ArrayList<*>, image: Exhibitor_DetailImage?): Int = CollectionsKt___CollectionsKt.indexOf(list, image)

/**
 * Returns the integers in both ranges, e.g. 1..5 and 3..8 give {3, 4, 5}.
 */
fun l(range: IntRange, other: IntRange): Set<*> = CollectionsKt___CollectionsKt.intersect(range, other)

/**
 * Appends into the given builder with only the separator set, and returns that same builder.
 */
fun m(iterable: Iterable<*>?, builder: StringBuilder?, separator: String?): Appendable? = CollectionsKt___CollectionsKt.`joinTo$default`(iterable, builder, separator, null, null, 0, null, null, 124, null)

// mask marks the arguments left at their defaults
fun n(iterable: Iterable<*>?, separator: String?, prefix: String?, postfix: String?, transform: Function1<Any?, CharSequence>?, mask: Int): String? = CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, 0, null, transform, mask, null)

/**
 * Returns null for an empty list.
 */
@SinceKotlin(version = "1.4")
fun <T : Comparable<T>> o(list: LinkedList<T>): T? = CollectionsKt___CollectionsKt.maxOrNull_3(list)

@SinceKotlin(version = "1.4")
fun <T : Comparable<T>> p(list: ArrayList<T>): T? = CollectionsKt___CollectionsKt.minOrNull_3(list)

fun q(list: MutableList<Any?>, predicate: Function1<Any?, Boolean>) { CollectionsKt__MutableCollectionsKt.removeAll(list, predicate) }

fun r(queue: Queue<Any?>, predicate: Function1<Any?, Boolean>) { CollectionsKt__MutableCollectionsKt.removeAll(queue, predicate) }

fun s(queue: ConcurrentLinkedQueue<Any?>, elements: Array<out Any?>) { CollectionsKt__MutableCollectionsKt.removeAll(queue, elements) }

fun <E : Enum<E>> t(set: EnumSet<E>, predicate: Function1<E, Boolean>) { CollectionsKt__MutableCollectionsKt.retainAll(set, predicate) }

/**
 * The sort is stable and builds a new list; the input keeps its order.
 */
fun u(iterable: Iterable<*>, comparator: `DirectionsResponseUtilsKt$parseRouteInterfaces$$inlined$sortedBy$1`): List<*> = CollectionsKt___CollectionsKt.sortedWith(iterable, comparator)

/**
 * Keeps the elements of set that are absent from other, in set's order.
 */
fun v(set: Set<*>, other: Set<*>): Set<*> = CollectionsKt___CollectionsKt.subtract(set, other)

/**
 * Adds every element to the passed list and returns that list.
 */
fun w(iterable: Iterable<*>, list: ArrayList<Any?>): MutableCollection<*> = CollectionsKt___CollectionsKt.toCollection(iterable, list)

fun x(list: ArrayList<Double>): DoubleArray = CollectionsKt___CollectionsKt.toDoubleArray(list)

fun y(list: ArrayList<Float>): FloatArray = CollectionsKt___CollectionsKt.toFloatArray(list)

fun z(set: Set<*>, other: Set<*>): Set<*> = CollectionsKt___CollectionsKt.union(set, other)
