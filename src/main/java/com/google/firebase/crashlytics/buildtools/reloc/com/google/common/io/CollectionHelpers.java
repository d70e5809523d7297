package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent.d_2;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ConcurrentHashMap;

// Characteristics 1040 = Spliterator.ORDERED | Spliterator.IMMUTABLE.
public final class a_2 {

  /**
   * compute runs atomically for the key. If the function returns null, the entry is removed.
   */
  public static void u(
      ConcurrentHashMap map,
      Object key,
      d_2 computeFunction) {
    map.compute(key, computeFunction);
  }

  public static Spliterator.OfDouble h(double[] array, int i, int j) {
    // Characteristics 0 adds nothing beyond SIZED and SUBSIZED, which array spliterators always
    // report.
    return Spliterators.spliterator(array, i, j, 0);
  }

  public static Spliterator.OfInt i(int[] array, int i, int j) {
    // Covers array[i] up to array[j - 1]. With i = 2 and j = 5, that is 3 elements. A negative i,
    // j < i or j > array.length throws ArrayIndexOutOfBoundsException.
    return Spliterators.spliterator(array, i, j, 1040);
  }

  public static Spliterator.OfInt C(int[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 0);
  }

  public static Spliterator.OfLong D(long[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 0);
  }

  public static Spliterator.OfDouble B(double[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 1040);
  }

  public static Spliterator.OfLong j(long[] array, int i, int j) {
    return Spliterators.spliterator(array, i, j, 1040);
  }
}
