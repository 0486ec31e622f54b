/*
 * Prepares the Android side of a Maven build. It unpacks AAR archives, copies their classes into
 * the class output folders, and rewrites their resource XML so the old aapt accepts it. It then
 * runs aapt once over the app and all library resources, and emits one R class per library package
 * using the merged ids. The steps share state only through files under TARGET. The aapt run must
 * finish before its R.txt is read, and each AAR must be unpacked before its classes, res and R.txt
 * are used.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for an Android app built by Maven (no Gradle, no Android SDK). Run by maven-antrun-plugin
 * as a single-file Java program ({@code java tools/AndroidPrepare.java ...}), from the project base dir.
 *
 * <pre>
 * main TARGET FRAMEWORK_APK APP_PACKAGE
 *   1. unzip target/aar-files/*.aar  -> target/aars/NAME/
 *   2. classes.jar + libs/*.jar of each AAR -> extracted into target/classes (so javac/kotlinc/surefire see them)
 *   3. each AAR's res/ -> target/aar-res/NAME/ with fix-ups so that the old aapt (v1) accepts it
 *   4. aapt package: src/main/res + all AAR res (overlays) + src/main/assets against framework-res.apk (API 29)
 *        -> target/generated-sources/aapt/APP_PACKAGE/R.java, target/aapt/R.txt, target/resources.ap_
 *   5. one R.java per AAR package that has an R.txt, holding only that library's symbols,
 *      with the app's final ids (like the Android Gradle plugin does)
 * test TARGET
 *   classes of target/test-aar-files/*.aar (androidx.test:monitor etc.) -> target/test-classes
 * </pre>
 */
public class AndroidPrepare {

    /**
     * Test mode needs only two arguments and never runs aapt. Any other mode reads args[2] and
     * args[3], so fewer than four arguments ends in an ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        String mode = args[0];
        Path target = Paths.get(args[1]).toAbsolutePath();
        if (mode.equals("test")) {
            for (Path aarDir : unpackAars(target.resolve("test-aar-files"), target.resolve("test-aars"))) {
                extractClasses(aarDir, target.resolve("test-classes"));
            }
            return;
        }
        Path framework = Paths.get(args[2]);
        String appPackage = args[3];
        // Checked before any AAR is unpacked, so a missing framework APK fails the build without
        // touching target.
        if (!Files.isRegularFile(framework)) {
            throw new IllegalStateException(framework + " missing: apt-get install aapt android-framework-res");
        }
        List<Path> aars = unpackAars(target.resolve("aar-files"), target.resolve("aars"));
        // -m places R.java in package directories under the -J folder. --auto-add-overlay lets
        // library resource folders add resources that the app folder lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", "src/main/AndroidManifest.xml", "-I", framework.toString()));
        // The app's res folder goes first among the -S folders, and aapt gives the leftmost match
        // precedence, so app resources override same-named library resources.
        cmd.add("-S");
        cmd.add("src/main/res");
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            // Robolectric reads assets (file:///android_asset/...) from the resource package only
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        // Sorted by package name, so library R classes are written in a stable order. If two AARs
        // declare the same package, the later AAR in file-name order replaces the earlier one.
        Map<String, Path> libRTxt = new TreeMap<>();
        Path fixedRoot = target.resolve("aar-res");
        for (Path aar : aars) {
            // Classes are extracted for every AAR, including those with no resources or no R.txt.
            extractClasses(aar, target.resolve("classes"));
            Path res = aar.resolve("res");
            // A res folder that holds only empty directories is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path fixed = fixedRoot.resolve(aar.getFileName().toString());
                copyFixedRes(res, fixed);
                cmd.add("-S");
                cmd.add(fixed.toString());
            }
            Path rtxt = aar.resolve("R.txt");
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                // The app's own package is skipped because aapt already writes that R.java into
                // gen, and a library R would overwrite it.
                if (pkg != null && !pkg.equals(appPackage)) libRTxt.put(pkg, rtxt);
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        // The folder is cleared first, so R classes of AARs that have since been removed do not
        // survive into compilation.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        System.out.println("[android-prepare] " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This R.txt was written by --output-text-symbols and holds the merged ids that match
        // resources.ap_.
        Map<String, String> finalIds = readSymbols(symbols.resolve("R.txt"));
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            writeLibraryR(e.getKey(), e.getValue(), finalIds, gen);
        }
        System.out.println("[android-prepare] " + aars.size() + " AARs, R classes for " + appPackage + " + " + libRTxt.size() + " libraries");
    }

    // ---- AARs -------------------------------------------------------------------------------------------------

    static List<Path> unpackAars(Path files, Path into) throws IOException {
        // A missing input folder yields an empty list, so a project without AARs still runs. The
        // list is sorted, which fixes the order of the -S overlays between runs.
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(files)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(files)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // An AAR is unpacked again when its stamp is absent or older than the archive. The
            // stamp is written last, so an interrupted unzip leaves no stamp and is redone on the
            // next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                Files.writeString(stamp, "");
            }
            out.add(dir);
        }
        return out;
    }

    static void extractClasses(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(jar, dest, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
        }
    }

    /**
     * Each entry path is normalized and must stay under dest. An entry such as "../x" aborts the
     * whole unzip with an IOException. Parent directories are created per file because archives
     * need not contain directory entries.
     */
    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> filter) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!filter.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Returns the first package="..." found anywhere in the text, or null when the manifest is
     * absent or has no such attribute.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- aapt (v1) compatibility fix-ups for resources made by newer tools (aapt2) --------------------------

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * ID_TAG matches both <id name="x"/> and <id name="x"></id>. ANDROID_ATTR_FORMAT covers format
     * placed before the android: name (groups 1 and 2) or after it (group 3). The replacement
     * keeps the groups and drops the format attribute with its leading space. For example, <attr
     * format="float" name="android:alpha"/> gives group 1 "<attr" and group 2 '
     * name="android:alpha"', yielding <attr name="android:alpha"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\")|(<attr\\b[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");

    /**
     * The fixed tree is rebuilt from scratch, so files deleted from the AAR do not linger. dir is
     * the file's immediate folder, such as values-v21, and decides which fix-up applies. Non-XML
     * files are copied unchanged.
     */
    static void copyFixedRes(Path res, Path fixed) throws IOException {
        deleteTree(fixed);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path out = fixed.resolve(res.relativize(f).toString());
            Files.createDirectories(out.getParent());
            String dir = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out);
                continue;
            }
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (dir.equals("values") || dir.startsWith("values-")) {
                // aapt v1 knows <item type="id"/>, not <id/>
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // a styleable may not re-declare the format of a framework attribute (android:alpha etc.)
                Matcher m = ANDROID_ATTR_FORMAT.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    // quoteReplacement is needed because matched text containing $ or \ would
                    // otherwise be read as group references.
                    String rep = m.group(1) != null ? m.group(1) + m.group(2) : m.group(3);
                    m.appendReplacement(sb, Matcher.quoteReplacement(rep));
                }
                m.appendTail(sb);
                s = sb.toString();
            } else {
                // aapt v1 wants an id declared (@+id) before it is referenced; aapt2 does not care
                s = s.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(out, s, StandardCharsets.UTF_8);
        }
    }

    // ---- per-library R classes --------------------------------------------------------------------------------

    /** R.txt line: "int[] styleable Name { 0x..., ... }" or "int type name 0x7f...". Key: "type name". */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        // The line "int[] styleable Foo { 0x1, 0x2 }" splits with limit 4 into key "styleable Foo"
        // and value "int[]\t{ 0x1, 0x2 }". The limit keeps the spaces inside array values. Lines
        // with fewer than four tokens are ignored, and a repeated key keeps the last line.
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            m.put(p[1] + " " + p[2], p[0] + "\t" + p[3]);
        }
        return m;
    }

    /**
     * The library's R.txt only chooses which symbols to emit. Each field's type and value come
     * from finalIds, so the ids match the merged package. Nested classes are sorted by resource
     * type; fields keep the library file's order.
     */
    static void writeLibraryR(String pkg, Path libRTxt, Map<String, String> finalIds, Path gen) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(libRTxt)) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            String fin = finalIds.get(p[1] + " " + p[2]);
            if (fin == null) continue; // not in the merged resources (should not happen)
            String[] tv = fin.split("\t", 2);
            // For arrays, outer braces are stripped and the value is re-wrapped: "{ 0x7f010001,
            // 0x7f010002 }" becomes "0x7f010001, 0x7f010002" and then "{ 0x7f010001, 0x7f010002 }"
            // again.
            String value = tv[0].equals("int[]") ? "{ " + tv[1].replaceAll("^\\{|}$", "").trim() + " }" : tv[1];
            byType.computeIfAbsent(p[1], k -> new ArrayList<>())
                    .add("    public static " + tv[0] + " " + p[2] + " = " + value + ";");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrepare.java from R.txt of the AAR */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String l : e.getValue()) sb.append("  ").append(l).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        // For example, com.example.lib is written to gen/com/example/lib/R.java, beside the app's
        // R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    // ---- util ---------------------------------------------------------------------------------------------------

    static boolean hasFiles(Path dir) throws IOException {
        // True if a regular file exists at any depth below dir.
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Reverse path order lists every child before its parent folder, so each directory is already
     * empty when deleted. A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
