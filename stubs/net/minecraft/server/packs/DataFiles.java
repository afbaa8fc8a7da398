// Stand-in for Minecraft's resource manager.
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public final class DataFiles {
    private static final ClassLoader LOADER = DataFiles.class.getClassLoader();

    public static JsonElement read(String path) {
        try (InputStream in = LOADER.getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes only .json files sitting directly in each folder, while Minecraft's resource listing
     * also walks subfolders and merges every data pack.
     */
    public static Map<ResourceLocation, JsonElement> list(List<String> namespaces, String folder) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        for (String ns : namespaces) {
            URL url = LOADER.getResource("data/" + ns + "/" + folder);
            if (url == null) continue;
            try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                for (Path f : files.sorted().toList()) {
                    String name = f.getFileName().toString();
                    if (name.endsWith(".json")) {
                        found.put(ResourceLocation.fromNamespaceAndPath(ns, name.substring(0, name.length() - 5)), read("data/" + ns + "/" + folder + "/" + name));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    private DataFiles() {}
}
