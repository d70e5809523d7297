/*
 * Static helpers that each wrap a single Android or JDK call behind a fixed argument choice. These
 * cover legacy-mode HTML parsing, the first locale of a list, ordered spliterators and sequential
 * streams, a GL pixel read into a pack buffer, monotonic audio timestamps, removal of zero-valued
 * counts, and completing futures normally or with an error. The helpers keep no state, so they can
 * be called in any order.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.opengl.GLES30;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import retrofit2.HttpException;

import streams.ObjectSpliterator;

public final class AndroidCompat {
    public static Spanned htmlToSpanned(String string) {
        return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Index 0 is the entry the LocaleList ranks first in preference.
     */
    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    /**
     * No size estimate is given, and ORDERED makes streams built on it keep the iterator's order.
     */
    public static Spliterator spliteratorOf(Iterator it) {
        return Spliterators.spliteratorUnknownSize(it, Spliterator.ORDERED);
    }

    public static Stream streamOf(ObjectSpliterator objectSpliterator) {
        // Passing false makes the stream sequential rather than parallel.
        return StreamSupport.stream(objectSpliterator, Spliterator.ORDERED, false);
    }

    public static void readPixels(int width, int height) {
        // Reads a width by height block from the origin. The last argument is a byte offset, so the
        // pixels go into the bound pixel pack buffer, not an array.
        GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, 0);
    }

    public static void getAudioTimestamp(AudioRecord audioRecord, AudioTimestamp audioTimestamp) {
        // The timestamp is written into the passed audioTimestamp object using the monotonic clock
        // base.
        audioRecord.getTimestamp(audioTimestamp, AudioTimestamp.TIMEBASE_MONOTONIC);
    }

    public static void removeIfMatch(Collection<Long> collection, ZeroValuePredicate predicate) {
        // Each element for which ZeroValuePredicate returns true is removed.
        collection.removeIf(predicate);
    }

    public static void completeFuture(CompletableFuture future, Object value) {
        future.complete(value);
    }

    public static void failFuture(CompletableFuture future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    public static void failFutureWithHttpError(CompletableFuture future, HttpException e) {
        // The HttpException is stored as the future's failure, exactly as in failFuture.
        future.completeExceptionally(e);
    }
}
