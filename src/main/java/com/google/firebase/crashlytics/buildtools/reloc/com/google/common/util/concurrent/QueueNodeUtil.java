/*
 * Compare-and-swaps an object field, located by its Unsafe offset, from an expected queue node to
 * a new value. It returns true once a swap succeeds.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import rx.internal.util.atomic.LinkedQueueNode;

import sun.misc.Unsafe;

public final class QueueNodeUtil {
    // Retries the compare-and-swap while the field still holds the expected node
    public static boolean casNodeField(Unsafe casUnsafe, Object holder, long off, LinkedQueueNode<?> compare, Object update) {
        do {
            if (casUnsafe.compareAndSwapObject(holder, off, compare, update)) {
                return true;
            }
        } while (casUnsafe.getObject(holder, off) == compare);
        // The field now holds something other than compare, so update was never written.
        return false;
    }
}
