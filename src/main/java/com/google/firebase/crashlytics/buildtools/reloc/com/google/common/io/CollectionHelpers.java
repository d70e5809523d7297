/*
 * Static helpers that hand a ConcurrentHashMap compute call to the map and wrap a slice of a
 * primitive array in a spliterator. The ordered variants add ORDERED and IMMUTABLE, and the others
 * pass no extra characteristics.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent.ComputeFunction;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ConcurrentHashMap;

public final class CollectionHelpers {

  /**
   * Forwards to ConcurrentHashMap.compute, which runs the function atomically for the key. If the
   * function returns null, the entry is removed or never added.
   */
  public static void compute(
      ConcurrentHashMap map,
      Object key,
      ComputeFunction computeFunction) {
    map.compute(key, computeFunction);
  }

  /**
   * i is inclusive and j exclusive. For an array of length 5, i 1 and j 4 covers indices 1 to 3
   * with an estimated size of 3. Bounds outside the array throw ArrayIndexOutOfBoundsException.
   */
  public static Spliterator.OfDouble doubleSpliterator(double[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 0);
  }

  /**
   * Same range rules as the unordered form. Like every array spliterator, it also reports SIZED
   * and SUBSIZED.
   */
  public static Spliterator.OfInt orderedIntSpliterator(int[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, Spliterator.ORDERED | Spliterator.IMMUTABLE);
  }

  public static Spliterator.OfInt intSpliterator(int[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 0);
  }

  public static Spliterator.OfLong longSpliterator(long[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 0);
  }

  public static Spliterator.OfDouble orderedDoubleSpliterator(double[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, Spliterator.ORDERED | Spliterator.IMMUTABLE);
  }

  public static Spliterator.OfLong orderedLongSpliterator(long[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, Spliterator.ORDERED | Spliterator.IMMUTABLE);
  }
}
