/*
 * Thin static wrappers over java.nio.file calls and receiver registration. visitFileTree stops at
 * depth 1, so the visitor sees only the start path and its direct entries. Any throwable from that
 * walk, IOException included, leaves unchecked through rethrow.
 */
package com.mapbox.navigation.dropin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

public final class DropInFileUtils {

    public static Path getCurrentDirPath(String[] names) {
        // An empty first segment gives a path relative to the working directory, so names
        // {"a","b"} give a/b.
        return Paths.get("", names);
    }

    public static Path getParentDirPath(String[] names) {
        // Prefixes "..", so names {"a"} give ../a, one level above the working directory.
        return Paths.get("..", names);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        Files.move(source, target, options);
    }

    public static void setPosixPermissions(Path path, Set<PosixFilePermission> permissions) throws IOException {
        Files.setPosixFilePermissions(path, permissions);
    }

    public static void visitFileTree(Path path, Set<FileVisitOption> options, FileVisitor<? super Path> fileVisitor) {
        try {
            Files.walkFileTree(path, options, 1, fileVisitor);
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw only lets the method end without a return
            // path.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException and the cast is erased, so checked exceptions pass
        // without a throws clause.
        throw (T) thrown;
    }
}
