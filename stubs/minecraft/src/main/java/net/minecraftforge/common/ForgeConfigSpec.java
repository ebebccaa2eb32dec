// Stand-in for Forge's ForgeConfigSpec: commented boolean values kept in a TOML file, read from it
// when the mod registers the spec and written back by save().
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final Map<String, BooleanValue> values;
    private Path file;

    private ForgeConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    /** The spec's file: the values it holds are read, then it is written with all of them. */
    public void setFile(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) for (String line : Files.readAllLines(file)) {
                String[] kv = line.split("=", 2);
                BooleanValue v = kv.length == 2 ? values.get(kv[0].trim()) : null;
                // Any text but true, in any case, reads as false; the game's spec would reset an
                // invalid value to its default.
                if (v != null) v.set(Boolean.parseBoolean(kv[1].trim()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        save();
    }

    public void save() {
        if (file == null) return;
        StringBuilder sb = new StringBuilder();
        values.forEach((key, v) -> {
            v.comment.forEach(c -> sb.append("#").append(c).append('\n'));
            sb.append(key).append(" = ").append(v.get()).append("\n\n");
        });
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();
        private List<String> comment = List.of();

        /** The comment of the next value defined. */
        public Builder comment(String... lines) {
            comment = List.of(lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue v = new BooleanValue(defaultValue, comment);
            // The path is kept as one flat key; the game splits it at dots into nested sections.
            values.put(path, v);
            comment = List.of();
            return v;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final List<String> comment;
        private boolean value;

        BooleanValue(boolean value, List<String> comment) {
            this.value = value;
            this.comment = comment;
        }

        public Boolean get() {
            return value;
        }

        public void set(Boolean value) {
            this.value = value;
        }
    }
}
