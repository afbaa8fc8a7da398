// Stand-in for NeoForge's config spec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }
    public List<ConfigValue<?>> getValues() { return values; }

    public void load(Path file) {
        CommentedConfig cfg;
        try {
            cfg = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean dirty = cfg == null;
        // Each path is one TOML key here, while NeoForge splits a dotted path into nested tables.
        for (ConfigValue<?> v : values) dirty |= !v.accept(cfg == null ? null : cfg.get(List.of(v.path)));
        this.file = file;
        if (dirty) save();
    }

    private void save() {
        if (file == null) throw new IllegalStateException("config was never loaded");
        CommentedConfig cfg = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            StringJoiner c = new StringJoiner("\n");
            if (v.comment != null) c.add(v.comment);
            if (v.min != null) c.add("Range: " + v.min + " ~ " + v.max);
            cfg.set(List.of(v.path), v.value);
            cfg.setComment(List.of(v.path), c.add("Default: " + v.def).toString());
        }
        try {
            Files.writeString(file, new TomlWriter().writeToString(cfg));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }
        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(), path, def, min, max); }
        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(new DoubleValue(), path, def, min, max); }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(), path, def, null, null); }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private <T, V extends ConfigValue<T>> V add(V v, String path, T def, T min, T max) {
            ConfigValue<T> c = v;
            c.path = path;
            c.comment = comment;
            c.def = c.value = def;
            c.min = min;
            c.max = max;
            values.add(c);
            comment = null;
            return v;
        }
    }

    public abstract static class ConfigValue<T> {
        private String path, comment;
        private T def, min, max, value;
        private ModConfigSpec spec;

        abstract T convert(Object raw);

        private boolean accept(Object raw) {
            T v = convert(raw);
            boolean ok = v != null && inRange(v);
            value = ok ? v : def;
            return ok;
        }

        @SuppressWarnings("unchecked")
        private boolean inRange(T v) {
            return min == null || ((Comparable<T>) min).compareTo(v) <= 0 && ((Comparable<T>) max).compareTo(v) >= 0;
        }

        public T get() {
            if (spec == null || spec.file == null) throw new IllegalStateException(path + " read before the config was loaded");
            return value;
        }

        public void set(T v) {
            if (v == null || !inRange(v)) throw new IllegalArgumentException(path + ": " + v + " not in " + min + " ~ " + max);
            value = v;
        }

        public void save() { spec.save(); }
        public String getPath() { return path; }
        public String getComment() { return comment; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        Integer convert(Object o) {
            return o instanceof Integer i ? i : o instanceof Long l && l == l.intValue() ? l.intValue() : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        Double convert(Object o) { return o instanceof Number n ? n.doubleValue() : null; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        Boolean convert(Object o) { return o instanceof Boolean b ? b : null; }
    }
}
