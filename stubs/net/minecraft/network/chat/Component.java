// Stand-in of Minecraft 1.20.1's Component: translatable text, read through every assets/<ns>/lang/en_us.json on the class path, for building and running this mod without the game.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class Component implements FormattedText {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /** translatable */
    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    /** translatable with arguments */
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    /** The translated text with its arguments in place of %s and %n$s; an unknown key reads as the key. */
    @Override
    public String getString() {
        String pattern = language().get(key);
        if (pattern == null) return key;
        Object[] text = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(Locale.ROOT, pattern, text);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public boolean equals(Object o) { return o instanceof Component c && key.equals(c.key) && Arrays.equals(args, c.args); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return getString(); }

    /**
     * The stub reads only en_us.json files, and it merges them in class-path order, so a later
     * file's key replaces an earlier one; the game instead loads English and then the selected
     * language over it. The merged map is built on first use and kept, so later lang files are
     * never picked up.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        Map<String, String> all = new HashMap<>();
        try {
            for (URL root : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                if (root.getProtocol().equals("jar")) {
                    var jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (var entry : Collections.list(jar.entries())) {
                        if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                            read(new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8), all);
                        }
                    }
                } else {
                    try (Stream<Path> spaces = Files.list(Path.of(root.toURI()))) {
                        for (Path file : spaces.map(p -> p.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            read(Files.newBufferedReader(file), all);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return language = all;
    }

    private static void read(Reader reader, Map<String, String> into) throws IOException {
        try (reader) {
            into.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
        }
    }
}
