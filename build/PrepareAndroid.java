/*
 * Build step (run by maven-antrun-plugin with the JDK's source launcher): turns the Android libraries
 * that Maven fetched into what javac, kotlinc and Robolectric need.
 *
 *   java -cp <jetifier classpath> build/PrepareAndroid.java <project dir> <target dir> <framework-res.apk>
 *
 * 1. Jetifies the libraries built on the old Support Library (target/android/support) to AndroidX.
 * 2. Unpacks each AAR, and puts the classes of its classes.jar and libs/*.jar into target/classes
 *    (test AARs into target/test-classes).
 * 3. Rewrites the parts of the libraries' resources that Debian's aapt (Android 10) refuses.
 * 4. Runs aapt over the app's res and the libraries' res: R for the app and each library package
 *    (target/generated-sources/aapt) and the resource apk (target/resources.ap_).
 * 5. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
 */

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * All the work is static and runs in one pass from main, in the numbered order of the header
 * comment.
 */
public class PrepareAndroid {

    /**
     * Set from the first two arguments at the start of main, before any helper runs.
     */
    static Path project;
    static Path target;

    /**
     * Each step feeds the next. Jetified AARs join the AAR list before unpacking, and unpacking
     * fills resDirs and packages, which become aapt's -S and --extra-packages arguments. Fewer
     * than three arguments throw ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        project = Path.of(args[0]);
        target = Path.of(args[1]);
        String framework = args[2];
        Path android = target.resolve("android");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // list sorts its result, so the AAR order is the same on every build. Jetified AARs are
        // appended after the plain ones.
        List<Path> aars = new ArrayList<>(list(android.resolve("aars"), ".aar"));
        for (Path jetified : jetify(android.resolve("support"), android.resolve("jetified"))) {
            if (jetified.toString().endsWith(".aar")) {
                aars.add(jetified);
            } else {
                unzip(jetified, classes, true);
            }
        }

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : aars) {
            Path dir = unpackAar(aar, android.resolve("libs"), classes);
            Path res = dir.resolve("res");
            // Only libraries with a non-empty res folder are rewritten and passed to aapt.
            if (Files.isDirectory(res) && !isEmpty(res)) {
                rewriteResources(res);
                resDirs.add(res);
            }
            Path rTxt = dir.resolve("R.txt");
            // A library whose R.txt is missing or empty needs no R class of its own. A manifest
            // without package= makes manifestPackage throw and stops the build.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // Test AARs only give classes. Their res and R.txt are never read.
        for (Path aar : list(android.resolve("test-aars"), ".aar")) {
            unpackAar(aar, android.resolve("test-libs"), testClasses);
        }
        // The app's own R already comes from the -M manifest, so its package is kept out of
        // --extra-packages.
        packages.remove("com.vellaZa");

        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path generated = target.resolve("generated-sources/aapt");
        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(generated);
        // -f overwrites earlier output, -m writes R under package directories below -J, and
        // --auto-add-overlay lets the later -S folders add resources that the app's res lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-S", project.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            aapt.add("-A");
            aapt.add(assets.toString());
        }
        // The packages are joined with colons. For example, androidx.core and androidx.appcompat
        // give "androidx.core:androidx.appcompat".
        aapt.addAll(List.of("-J", generated.toString(), "--extra-packages", String.join(":", packages),
                "-F", apk.toString()));
        // inheritIO sends aapt's messages to the build log. A non-zero exit code stops the build.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Written under test-classes, so the file sits on the test classpath at the path
        // Robolectric looks up.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.vellaZa\n");
    }

    /** Jetifies each file of {@code from} into {@code to}, unless an earlier build did. */
    static List<Path> jetify(Path from, Path to) throws IOException {
        // Every input appears in the result, whether or not it is jetified again, so main sees all
        // outputs.
        List<Path> out = new ArrayList<>();
        Set<FileMapping> mappings = new LinkedHashSet<>();
        Files.createDirectories(to);
        for (Path in : list(from, "")) {
            Path result = to.resolve(in.getFileName());
            out.add(result);
            // An output is rebuilt when it is missing or older than its input. An input changed
            // after the last build therefore gets jetified again.
            if (!Files.exists(result) || Files.getLastModifiedTime(result).compareTo(Files.getLastModifiedTime(in)) < 0) {
                mappings.add(new FileMapping(in.toFile(), result.toFile()));
            }
        }
        // When every output is current, no processor is created at all.
        if (!mappings.isEmpty()) {
            Processor processor = Processor.Companion.createProcessor(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
            processor.transform(mappings, true);
        }
        return out;
    }

    static Path unpackAar(Path aar, Path libs, Path classes) throws IOException {
        // For example, core-1.0.aar unpacks into libs/core-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = libs.resolve(name);
        // The folder is deleted first, so files dropped from a newer AAR do not linger from an
        // older unpack.
        deleteTree(dir);
        unzip(aar, dir, false);
        Path jar = dir.resolve("classes.jar");
        if (Files.exists(jar)) {
            unzip(jar, classes, true);
        }
        for (Path lib : list(dir.resolve("libs"), ".jar")) {
            unzip(lib, classes, true);
        }
        return dir;
    }

    // ---- resource rewrites for aapt 1 ----

    static final Pattern NEW_QUALIFIER = Pattern.compile(".*-v[3-9][0-9]$");

    /**
     * Whole top-level folders whose qualifier ends in -v30 to -v99 are removed, such as values-v31
     * or values-night-v33. values-v21 is kept, because the digit after -v must be 3 to 9.
     */
    static void rewriteResources(Path res) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            // The listing is copied into a list before any deletion starts.
            for (Path dir : dirs.toList()) {
                if (NEW_QUALIFIER.matcher(dir.getFileName().toString()).matches()) {
                    deleteTree(dir);
                }
            }
        }
        List<Path> files;
        // The walk runs after the deletions, so files of removed folders are never rewritten.
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path file : files) {
            // Only the immediate parent folder counts, so values-night is treated as values and
            // layout-land as layout.
            String folder = file.getParent().getFileName().toString();
            String text = Files.readString(file, StandardCharsets.UTF_8);
            String original = text;
            if (folder.startsWith("values")) {
                // Both forms of an id declaration, self-closing and empty, become an item of type
                // id.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // The format of a redeclared android: attr is dropped, whether it comes after the
                // name or before it.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                text = text.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // A dimen ending in % becomes a fraction item. For example, <dimen
                // name="a">50%</dimen> turns into <item type="dimen" format="fraction"
                // name="a">50%</item>.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // The android:lStar declaration is renamed to a local float attr, and style items
                // that set it are removed.
                text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                text = text.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
            }
            if (folder.startsWith("layout")) {
                // In layouts, every @id/ reference becomes @+id/, so the id is created where it is
                // referenced.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // This applies to every XML file, not only values and layouts.
            text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Unchanged files are not written, so they keep their modification times.
            if (!text.equals(original)) {
                Files.writeString(file, text, StandardCharsets.UTF_8);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="…" in the text, wherever it appears.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    // ---- files ----

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list, so optional folders such as test-aars or an AAR's
        // libs may be absent. An empty suffix matches every entry.
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        // Subfolders count as entries too.
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    static void unzip(Path zip, Path into, boolean classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Directory entries are skipped because parents are created per file. With
                // classesOnly set, per-jar metadata is kept out of the shared classes folder:
                // manifests, signatures, module descriptors and versioned classes.
                if (e.isDirectory() || (classesOnly && (name.equals("module-info.class")
                        || name.startsWith("META-INF/versions/") || name.endsWith(".SF")
                        || name.endsWith(".RSA") || name.equals("META-INF/MANIFEST.MF")))) {
                    continue;
                }
                // An entry name that normalizes outside the into folder, such as ../x.class, is
                // skipped.
                Path out = into.resolve(name).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // A class that several jars contain is overwritten, so the jar unzipped last
                // decides which copy stays.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order deletes children before their parents. A missing folder returns at
            // once.
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }
}
