// Stand-in for FML's mod config.
package net.neoforged.fml.config;

import java.io.*;
import java.nio.file.*;
import java.util.Locale;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, String getModId) {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }

    public String getFileName() { return getModId + "-" + getType.name().toLowerCase(Locale.ROOT) + ".toml"; }

    public void load(Path folder) {
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        getSpec.load(folder.resolve(getFileName()));
    }
}
