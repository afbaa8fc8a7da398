// Stand-in for Minecraft's resource manager: reads the JSON files of assets/ and data/ from the classpath.
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public final class DataFiles {
    private static final ClassLoader LOADER = DataFiles.class.getClassLoader();

    /** The JSON file at this classpath path, or null if there is none. */
    public static JsonElement read(String path) {
        try (InputStream in = LOADER.getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every data/<namespace>/<folder>/*.json, by namespace:name. */
    public static Map<ResourceLocation, JsonElement> list(List<String> namespaces, String folder) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        try {
            for (String ns : namespaces) {
                URL url = LOADER.getResource("data/" + ns + "/" + folder);
                if (url == null) continue;
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // already open
                    }
                }
                try (Stream<Path> files = Files.list(Path.of(uri))) {
                    for (Path f : files.sorted().toList()) {
                        String name = f.getFileName().toString();
                        if (name.endsWith(".json")) {
                            found.put(ResourceLocation.fromNamespaceAndPath(ns, name.substring(0, name.length() - 5)),
                                    read("data/" + ns + "/" + folder + "/" + name));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private DataFiles() {}
}
