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
public final class b {

  /**
   * createOneShot throws IllegalArgumentException unless the duration is positive.
   * DEFAULT_AMPLITUDE leaves the strength to the device.
   */
  public static VibrationEffect b(long duration) {
    return VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
  }

  public static void v(
      String action,
      FragmentActivity fragmentActivity,
      BroadcastReceiver broadcastReceiver,
      int exported) {
    // The int is passed as the registerReceiver flags, for example Context.RECEIVER_EXPORTED or
    // RECEIVER_NOT_EXPORTED.
    fragmentActivity.registerReceiver(broadcastReceiver, new IntentFilter(action), exported);
  }

  /**
   * Month-first with a 24-hour clock. A time of 13:05:09 prints as 13:05:09 here, but as 01:05:09
   * PM under B.
   */
  public static DateTimeFormatter A() {
    return DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");
  }

  /**
   * hh is a 12-hour clock, so the a marker is needed to tell AM from PM. Its text comes from the
   * default locale.
   */
  public static DateTimeFormatter B() {
    return DateTimeFormatter.ofPattern("MM-dd-yyyy hh:mm:ss a");
  }

  /**
   * Day-first. Parsing month-first text with this pattern reads the month as the day.
   */
  public static DateTimeFormatter C() {
    return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
  }

  public static DateTimeFormatter D() {
    return DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a");
  }

  public static String e(LocalDateTime dateTime, DateTimeFormatter formatter) {
    return dateTime.format(formatter);
  }

  public static String f(ZonedDateTime dateTime, DateTimeFormatter formatter) {
    return dateTime.format(formatter);
  }

  public static boolean w(Path path) {
    return java.nio.file.Files.isSymbolicLink(path);
  }

  public static InputStream c(Path path, OpenOption[] openOptions) throws IOException {
    return java.nio.file.Files.newInputStream(path, openOptions);
  }

  public static OutputStream d(Path path, OpenOption[] openOptions) throws IOException {
    return java.nio.file.Files.newOutputStream(path, openOptions);
  }

  public static SeekableByteChannel g(Path path, OpenOption[] openOptions)
      throws IOException {
    return java.nio.file.Files.newByteChannel(path, openOptions);
  }

  public static BasicFileAttributes h(
      Path path, Class clazz, LinkOption[] linkOptions) throws IOException {
    // Follows symbolic links unless NOFOLLOW_LINKS is given.
    return java.nio.file.Files.readAttributes(path, clazz, linkOptions);
  }

  public static boolean x(Path path, LinkOption[] linkOptions) {
    return java.nio.file.Files.isRegularFile(path, linkOptions);
  }

  public static boolean y(BasicFileAttributes basicFileAttributes) {
    return basicFileAttributes.isSymbolicLink();
  }

  public static long a(BasicFileAttributes basicFileAttributes) {
    return basicFileAttributes.size();
  }

  public static Instant i(Date date) {
    return date.toInstant();
  }

  /**
   * The comparison is strict, so equal times give false.
   */
  public static boolean z(LocalTime startTime, LocalTime endTime) {
    return startTime.isAfter(endTime);
  }

  /**
   * Text that does not match the formatter throws DateTimeParseException.
   */
  public static LocalDateTime j(String s, DateTimeFormatter formatter) {
    return LocalDateTime.parse(s, formatter);
  }

  public static LocalDateTime k(OffsetDateTime offsetDateTime) {
    return offsetDateTime.toLocalDateTime();
  }

  /**
   * Expects ISO form such as 10:15 or 10:15:30. Anything else throws DateTimeParseException.
   */
  public static LocalTime l(String s) {
    return LocalTime.parse(s);
  }

  public static OffsetDateTime m(Instant instant, ZoneOffset zoneOffset) {
    return instant.atOffset(zoneOffset);
  }

  public static ZoneId n() {
    return ZoneId.systemDefault();
  }

  public static ZoneId o(String zoneId) {
    return ZoneId.of(zoneId);
  }

  public static ZoneOffset p() {
    return ZoneOffset.UTC;
  }

  /**
   * Keeps the wall-clock time. In a DST gap the time is moved later by the length of the gap. In
   * an overlap the earlier offset is used.
   */
  public static ZonedDateTime q(LocalDateTime dateTime, ZoneId zoneId) {
    return dateTime.atZone(zoneId);
  }

  public static ZonedDateTime r(ZonedDateTime dateTime, ZoneId zoneId) {
    // Keeps the instant and changes the wall-clock time, unlike q.
    return dateTime.withZoneSameInstant(zoneId);
  }

  public static DateTimeFormatter s() {
    return DateTimeFormatter.ISO_LOCAL_DATE;
  }

  /**
   * The stream keeps the file open until it is closed. A malformed charset sequence shows up as
   * UncheckedIOException while reading.
   */
  public static Stream t(Path path, Charset charset) throws IOException {
    return java.nio.file.Files.lines(path, charset);
  }

  public static void u(
      Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    // Always registers as exported, so other apps can deliver broadcasts matching the filter.
    context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
  }
}
