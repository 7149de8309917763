/*
 * Prepares an Android build's resources and classes from the .aar archives in the main and test
 * subfolders. Each main archive's jars unpack into target/classes, its res/ into aar-res/<archive
 * name>, and its manifest package is collected. The single aapt call then gets each res folder as
 * an extra -S, so it must run after both loops. A test archive whose file name is also under main
 * is skipped, since its classes are already unpacked. A nonzero aapt exit ends the step with an
 * exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: expands the AARs that Maven copied (aars/main for the app, aars/test for the tests)
 * into target/classes and, for the tests alone, target/test-aar-classes (kept out of surefire's
 * scan for test classes), unpacks their resources, then runs aapt on the app's resources with all
 * of theirs. That gives R for the app's package and for each AAR's, and target/resources.ap_, the
 * compiled resources Robolectric loads.
 * Arguments: the aars folder, the target folder, src/main, framework-res.apk.
 */
public class Aars {
    /**
     * Allows any spacing around the equals sign; expand uses find(), so only the first match in
     * the manifest text counts.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path srcMain = Paths.get(args[2]);
        String frameworkApk = args[3];
        Files.createDirectories(target.resolve("tmp"));

        // With -S given several times, aapt lets the earlier folder win on a duplicate resource,
        // so the app's res, listed first, overrides the archives' copies. --auto-add-overlay
        // admits resources that only the archives define.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", srcMain.resolve("AndroidManifest.xml").toString(), "-I", frameworkApk,
                "-S", srcMain.resolve("res").toString()));
        // Sorted and without duplicates, so two archives declaring the same package add it once
        // and --extra-packages reads the same on every run.
        TreeSet<String> packages = new TreeSet<>();
        TreeSet<String> mainNames = new TreeSet<>();
        for (Path aar : list(aars.resolve("main"))) {
            mainNames.add(aar.getFileName().toString());
            Path res = target.resolve("aar-res").resolve(aar.getFileName().toString());
            // All main archives share target/classes, and copy replaces existing files, so a file
            // present in two archives keeps the copy from the later one in sorted order.
            String pkg = expand(aar, target.resolve("classes"), res);
            if (pkg != null) {
                packages.add(pkg);
            }
            // An archive with no res/ entries never gets its folder, so aapt is not handed a
            // missing directory.
            if (Files.isDirectory(res)) {
                command.add("-S");
                command.add(res.toString());
            }
        }
        for (Path aar : list(aars.resolve("test"))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                // A null res skips resources, so test-only archives get no R class and add nothing
                // to resources.ap_.
                expand(aar, target.resolve("test-aar-classes"), null);
            }
        }

        Path rDir = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(rDir);
        command.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            // For example, packages a.b and c.d give "a.b:c.d", and an R class is written under
            // each as well as under the manifest's own package.
            command.add(String.join(":", packages));
        }
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + command);
        }
    }

    private static List<Path> list(Path dir) throws IOException {
        // A missing main or test folder counts as no archives rather than an error.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Expands the AAR's jars into classes and its res/ into res (when given); returns its package. */
    private static String expand(Path aar, Path classes, Path res) throws IOException {
        // Stays null when the archive has no manifest or the pattern finds nothing; the caller
        // then adds no package.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : zip.stream().toList()) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                // The nested jar is read as a zip stream straight from the archive, never written
                // to disk. Its META-INF entries are dropped, so manifests and signatures from
                // several jars cannot overwrite one another.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        for (ZipEntry e = jar.getNextEntry(); e != null; e = jar.getNextEntry()) {
                            if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                                copy(jar, classes.resolve(e.getName()));
                            }
                        }
                    }
                } else if (res != null && name.startsWith("res/")) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        // Dropping "res/" turns res/values/values.xml into
                        // <res>/values/values.xml, the layout an -S folder needs.
                        copy(in, res.resolve(name.substring(4)));
                    }
                } else if (name.equals("AndroidManifest.xml")) {
                    Matcher m = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes()));
                    pkg = m.find() ? m.group(1) : null;
                }
            }
        }
        return pkg;
    }

    private static void copy(InputStream in, Path to) throws IOException {
        // Zip entries need not come with their directory entries, so the parents are made here.
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
