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

    public static Path getCurrentDirPath(String[] strArr) {
        // An empty first element makes the result relative to the working directory, built from
        // the remaining names.
        return Paths.get("", strArr);
    }

    public static Path getParentDirPath(String[] strArr) {
        // The result is not normalized, so it keeps the leading ".." segment.
        return Paths.get("..", strArr);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void moveFile(Path path, Path path2, CopyOption[] copyOptionArr) throws IOException {
        // Without REPLACE_EXISTING in the options, this throws if the destination already exists.
        Files.move(path, path2, copyOptionArr);
    }

    public static void setPosixPermissions(Path path, Set<PosixFilePermission> set) throws IOException {
        Files.setPosixFilePermissions(path, set);
    }

    public static void visitFileTree(Path path, Set<FileVisitOption> set, FileVisitor<? super Path> fileVisitor) {
        try {
            // Max depth 1 visits the start path and its direct entries only; deeper levels are
            // never walked.
            Files.walkFileTree(path, set, 1, fileVisitor);
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException pass through unwrapped, even though this
            // method declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
