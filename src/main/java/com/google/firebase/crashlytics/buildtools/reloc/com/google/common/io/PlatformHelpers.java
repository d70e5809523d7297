/*
 * Thin static wrappers over Android, java.nio and java.time calls: a one-shot vibration, broadcast
 * receiver registration, four date-time patterns with format and parse helpers, file stream and
 * attribute access, and zone conversion. Each method passes its arguments through unchanged, so
 * exceptions and null handling are those of the wrapped call.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.VibrationEffect;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.Charset;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.stream.Stream;

// java.nio.file.Files is written out in full because this package has its own Files class.
public final class PlatformHelpers {

  /**
   * Uses the device's default amplitude. The duration is in milliseconds and must be positive, or
   * createOneShot throws IllegalArgumentException.
   */
  public static VibrationEffect oneShotVibration(long duration) {
    return VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
  }

  public static void registerReceiver(
      String action,
      FragmentActivity fragmentActivity,
      BroadcastReceiver broadcastReceiver,
      int exported) {
    // The int is passed as registerReceiver's flags argument, so callers supply values such as
    // Context.RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
    fragmentActivity.registerReceiver(broadcastReceiver, new IntentFilter(action), exported);
  }

  /**
   * Month-first with a 24-hour clock. A time of 13:05:09 prints as 13:05:09 here, but as 01:05:09
   * PM under monthFirst12HourFormatter.
   */
  public static DateTimeFormatter monthFirst24HourFormatter() {
    return DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");
  }

  /**
   * hh runs from 1 to 12 and is paired with the a marker, so 00:30:00 prints as 12:30:00 AM.
   */
  public static DateTimeFormatter monthFirst12HourFormatter() {
    return DateTimeFormatter.ofPattern("MM-dd-yyyy hh:mm:ss a");
  }

  /**
   * Day comes before month, so day 4 of month 3 starts as 04-03, where the month-first patterns
   * give 03-04.
   */
  public static DateTimeFormatter dayFirst24HourFormatter() {
    return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
  }

  public static DateTimeFormatter dayFirst12HourFormatter() {
    return DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a");
  }

  public static String format(LocalDateTime dateTime, DateTimeFormatter formatter) {
    return dateTime.format(formatter);
  }

  public static String format(ZonedDateTime dateTime, DateTimeFormatter formatter) {
    return dateTime.format(formatter);
  }

  /**
   * Returns false when the path is not a link or its type cannot be read, rather than throwing.
   */
  public static boolean isSymbolicLink(Path path) {
    return java.nio.file.Files.isSymbolicLink(path);
  }

  public static InputStream newInputStream(Path path, OpenOption[] openOptions) throws IOException {
    return java.nio.file.Files.newInputStream(path, openOptions);
  }

  public static OutputStream newOutputStream(Path path, OpenOption[] openOptions) throws IOException {
    return java.nio.file.Files.newOutputStream(path, openOptions);
  }

  public static SeekableByteChannel newByteChannel(Path path, OpenOption[] openOptions)
      throws IOException {
    return java.nio.file.Files.newByteChannel(path, openOptions);
  }

  public static BasicFileAttributes readAttributes(
      Path path, Class clazz, LinkOption[] linkOptions) throws IOException {
    return java.nio.file.Files.readAttributes(path, clazz, linkOptions);
  }

  public static boolean isRegularFile(Path path, LinkOption[] linkOptions) {
    return java.nio.file.Files.isRegularFile(path, linkOptions);
  }

  /**
   * True only when the attributes were read with NOFOLLOW_LINKS. Otherwise they describe the
   * link's target.
   */
  public static boolean isSymbolicLink(BasicFileAttributes basicFileAttributes) {
    return basicFileAttributes.isSymbolicLink();
  }

  public static long size(BasicFileAttributes basicFileAttributes) {
    return basicFileAttributes.size();
  }

  public static Instant toInstant(Date date) {
    return date.toInstant();
  }

  /**
   * The comparison is strict, so equal times such as 10:00 and 10:00 give false.
   */
  public static boolean isAfter(LocalTime startTime, LocalTime endTime) {
    return startTime.isAfter(endTime);
  }

  /**
   * Throws DateTimeParseException when the text does not match the pattern; for example, a 12-hour
   * pattern needs the AM or PM marker.
   */
  public static LocalDateTime parseDateTime(String s, DateTimeFormatter formatter) {
    return LocalDateTime.parse(s, formatter);
  }

  /**
   * Drops the offset and keeps the wall-clock fields.
   */
  public static LocalDateTime toLocalDateTime(OffsetDateTime offsetDateTime) {
    return offsetDateTime.toLocalDateTime();
  }

  /**
   * Parses with ISO_LOCAL_TIME, so 09:30 parses but 9:30 throws DateTimeParseException.
   */
  public static LocalTime parseTime(String s) {
    return LocalTime.parse(s);
  }

  public static OffsetDateTime atOffset(Instant instant, ZoneOffset zoneOffset) {
    return instant.atOffset(zoneOffset);
  }

  public static ZoneId systemZone() {
    return ZoneId.systemDefault();
  }

  /**
   * An unknown or malformed id throws DateTimeException.
   */
  public static ZoneId zoneOf(String zoneId) {
    return ZoneId.of(zoneId);
  }

  public static ZoneOffset utcOffset() {
    return ZoneOffset.UTC;
  }

  /**
   * Keeps the wall-clock fields. In a daylight-saving gap the time moves later, and in an overlap
   * the earlier offset is used.
   */
  public static ZonedDateTime atZone(LocalDateTime dateTime, ZoneId zoneId) {
    return dateTime.atZone(zoneId);
  }

  /**
   * Example: 12:00 at UTC becomes 14:00 at +02:00, which is the same moment.
   */
  public static ZonedDateTime withZoneSameInstant(ZonedDateTime dateTime, ZoneId zoneId) {
    // Keeps the instant and changes the wall-clock time, unlike atZone.
    return dateTime.withZoneSameInstant(zoneId);
  }

  public static DateTimeFormatter isoLocalDate() {
    return DateTimeFormatter.ISO_LOCAL_DATE;
  }

  /**
   * The stream reads lazily and keeps the file open until it is closed. Input that is malformed
   * for the charset surfaces as UncheckedIOException during reading.
   */
  public static Stream lines(Path path, Charset charset) throws IOException {
    return java.nio.file.Files.lines(path, charset);
  }

  public static void registerExportedReceiver(
      Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver. The constant
    // requires API 33 or later.
    context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
  }
}
