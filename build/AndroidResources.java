/*
 * Runs one resource build from main: the key=value arguments land in A, each AAR is exploded under
 * the work folder and its jars are unzipped into a class folder, then the app's and libraries' res
 * folders plus a generated ids folder go to a single aapt run. readSymbols then parses the R.txt
 * that aapt wrote, and writeLibraryR gives each exploded AAR an R holding those same values. Stamp
 * files let later runs skip AARs already exploded, while gen is wiped every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (see pom.xml): what the Android Gradle plugin would do.
 * Jetifies the old support-library AARs, explodes every AAR, puts their classes on Maven's class paths,
 * makes their resources readable by Debian's aapt (v1), runs aapt over the app's and the libraries'
 * resources, and writes one R class per library package with the app's resource values.
 * Arguments are key=value pairs; see the pom.
 */
public class AndroidResources {
    /**
     * Arguments by key, filled and read only by main; a repeated key keeps its last value.
     */
    static final Map<String, String> A = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // The key ends at the first '=', so "res=a=b" maps res to "a=b"; an argument without
            // '=' makes substring throw.
            int i = a.indexOf('=');
            A.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Paths.get(A.get("work"));
        Files.createDirectories(work);
        List<Path> exploded = new ArrayList<>();
        exploded.addAll(explodeAll(Paths.get(A.get("aars")), work, Paths.get(A.get("classes"))));
        // Test AARs are exploded only for their classes; their folders are dropped, so aapt never
        // sees their resources and they get no R.
        explodeAll(Paths.get(A.get("testAars")), work, Paths.get(A.get("testClasses")));

        List<Path> resDirs = new ArrayList<>();
        Path appRes = Paths.get(A.get("res"));
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path aar : exploded) {
            Path res = aar.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
        }
        Path idsRes = work.resolve("ids/res");
        // Runs before idsRes joins the list, so the generated ids.xml is not scanned as input.
        writeIds(resDirs, idsRes);
        resDirs.add(idsRes);

        Path gen = Paths.get(A.get("gen"));
        // Emptied each run, so the existence check in writeLibraryR sees only this run's files.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes package folders under gen; --output-text-symbols writes R.txt into the work
        // folder for readSymbols.
        List<String> cmd = new ArrayList<>(List.of(A.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", A.get("manifest"), "-I", A.get("framework"), "-J", gen.toString(), "-F", A.get("apk"),
                "--output-text-symbols", work.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = Paths.get(A.get("assets"));
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any library R is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> values = readSymbols(work.resolve("R.txt"));
        for (Path aar : exploded) writeLibraryR(aar, values, gen);
    }

    /** Explodes (after Jetifier, where needed) each AAR of a folder, and unzips its classes into a class folder. */
    static List<Path> explodeAll(Path aarDir, Path work, Path classes) throws Exception {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so the order is fixed; since unzip overwrites, when two AARs unpacked in one
            // run ship the same class, the later one's copy stays.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // Only a trailing .aar goes, so foo.aar names both work/aar/foo and the stamps.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            Path stamp = dir.resolve(".done");
            // The .done stamp is written last, so an interrupted explode leaves none and the next
            // run deletes the partial folder and starts over.
            if (!Files.exists(stamp)) {
                deleteTree(dir);
                Path source = needsJetifier(aar) ? jetify(aar, work.resolve("jetified").resolve(name + ".aar")) : aar;
                unzip(source, dir, e -> true);
                fixValues(dir.resolve("res"));
                Files.createDirectories(dir);
                Files.write(stamp, new byte[0]);
            }
            Files.createDirectories(classes);
            // This stamp lives in the class folder, so wiping that folder unpacks the classes
            // again even for AARs whose exploded folder is stamped.
            Path classesStamp = classes.resolve(".aar-" + name);
            if (!Files.exists(classesStamp)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    // Keeps entries outside META-INF, service files under META-INF/services/ and
                    // any .kotlin_module; other META-INF entries such as manifests and signatures
                    // are dropped.
                    unzip(jar, classes, e -> !e.startsWith("META-INF/") || e.startsWith("META-INF/services/")
                            || e.endsWith(".kotlin_module"));
                }
                Files.write(classesStamp, new byte[0]);
            }
            out.add(dir);
        }
        return out;
    }

    /**
     * AARs named material-* or without classes.jar are never jetified; otherwise the answer comes
     * from scanning the entries of classes.jar.
     */
    static boolean needsJetifier(Path aar) throws IOException {
        String n = aar.getFileName().toString();
        if (n.startsWith("material-")) return false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry e = z.getEntry("classes.jar");
            if (e == null) return false;
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                ZipEntry c;
                while ((c = in.getNextEntry()) != null) {
                    // Checked per entry in stream order: the first entry under androidx/ or
                    // android/support/ ends the scan with false, while a class before it that
                    // mentions android/support/ has already returned true.
                    if (c.getName().startsWith("androidx/") || c.getName().startsWith("android/support/")) return false;
                    if (!c.getName().endsWith(".class")) continue;
                    // ISO-8859-1 maps each byte to one char, so the raw class bytes are searched
                    // without decoding errors.
                    String s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    if (s.contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    /** Runs the real Jetifier, as Gradle does with android.enableJetifier. */
    static Path jetify(Path from, Path to) throws Exception {
        Files.createDirectories(to.getParent());
        Files.deleteIfExists(to);
        // Reached by reflection, so this class compiles without Jetifier; if its jars are missing
        // at run time, Class.forName throws and the build stops.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = processorClass.getField("Companion").get(null);
        Class<?> configClass = Class.forName("com.android.tools.build.jetifier.core.config.Config");
        Object processor = companion.getClass().getMethod("createProcessor3", configClass, boolean.class, boolean.class,
                boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, false, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(from.toFile(), to.toFile());
        processorClass.getMethod("transform2", Set.class, boolean.class, boolean.class)
                .invoke(processor, Set.of(m), true, false);
        return Files.exists(to) ? to : from;
    }

    /** Rewrites the AAPT2-only syntax that aapt v1 rejects. */
    static void fixValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML whose direct parent folder name starts with values, e.g. values or
            // values-v21, is rewritten.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String t = Files.readString(f);
            // E.g. <id name="foo" /> and <id name="foo"></id> both become <item type="id"
            // name="foo"/>, and <attr format="string" name="android:text" loses its format in
            // either attribute order; any other attribute on <id> stops a match.
            String u = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                    .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            if (!u.equals(t)) Files.writeString(f, u);
        }
    }

    /** Declares every id that any resource XML names, since aapt v1 can't resolve a forward @id. */
    static void writeIds(List<Path> resDirs, Path idsRes) throws IOException {
        // Matches @id/x and @+id/x in any XML, layouts included, with names of letters, digits,
        // underscores and dots.
        Pattern id = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        TreeSet<String> ids = new TreeSet<>();
        for (Path res : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path f : files) {
                Matcher m = id.matcher(Files.readString(f, StandardCharsets.ISO_8859_1));
                while (m.find()) ids.add(m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String i : ids) sb.append("  <item type=\"id\" name=\"").append(i).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(idsRes.resolve("values"));
        Files.writeString(idsRes.resolve("values/ids.xml"), sb.toString());
    }

    /** Reads aapt's R.txt: "int type name value" and "int[] styleable name { ... }", keyed by "type name". */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        // A missing file gives an empty map; for the app table that means library R classes with
        // no fields.
        if (!Files.exists(rtxt)) return m;
        for (String line : Files.readAllLines(rtxt)) {
            // The limit of 4 keeps an array in one value: "int[] styleable Foo { 0x7f010001,
            // 0x7f010002 }" gives key "int[] styleable Foo" and value "{ 0x7f010001, 0x7f010002
            // }".
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return m;
    }

    /** One R per library package, with the fields of the library's R.txt and the values of the app's R.txt. */
    static void writeLibraryR(Path aar, Map<String, String> values, Path gen) throws IOException {
        Path rtxt = aar.resolve("R.txt");
        Path manifest = aar.resolve("AndroidManifest.xml");
        if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) return;
        // Uses the first package="..." in the manifest text.
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!pm.find()) return;
        String pkg = pm.group(1);
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        // First writer wins: the app's own package already has aapt's R, and a second AAR
        // declaring the same package is skipped.
        if (Files.exists(out)) return;
        Map<String, StringBuilder> types = new TreeMap<>();
        // Names come from the library's R.txt, values from the app's; a symbol the app run lacks
        // is left out. E.g. "int string title" with app value 0x7f0b0001 becomes "public static
        // final int title = 0x7f0b0001;" inside class string.
        for (String key : readSymbols(rtxt).keySet()) {
            String v = values.get(key);
            if (v == null) continue;
            String[] k = key.split(" ");
            // k[1], the resource type, names the nested class, and the TreeMap sorts those classes
            // by name.
            types.computeIfAbsent(k[1], t -> new StringBuilder())
                    .append("    public static final ").append(k[0]).append(' ').append(k[2]).append(" = ")
                    .append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        sb.append("}\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    interface Filter { boolean take(String entry); }

    static void unzip(Path zip, Path to, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path f = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target folder, e.g. ../x, is not
                // extracted.
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                // A later entry or archive with the same path overwrites the earlier file.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent, so each folder is empty when
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
