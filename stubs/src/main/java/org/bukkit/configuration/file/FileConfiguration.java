// Bukkit stand-in: YAML settings read by dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    // Stands in for its own options.
    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean value) { copyDefaults = value; }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            // Keeps every element as text; Bukkit skips elements that are not strings or
            // primitives.
            values.forEach(v -> list.add(String.valueOf(v)));
        }
        return list;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            load(in);
        }
    }

    @SuppressWarnings("unchecked")
    public void load(Reader in) throws InvalidConfigurationException {
        Object data;
        try {
            data = new Yaml().load(in);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        // A top level that is not a map loads as empty; Bukkit throws
        // InvalidConfigurationException instead.
        root = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
    }

    /**
     * Creates no missing parent folders, which Bukkit's save does.
     */
    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            addMissing(root, defaults.root);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((key, value) -> {
            if (into.putIfAbsent(key, value) instanceof Map have && value instanceof Map) {
                addMissing(have, (Map<String, Object>) value);
            }
        });
    }
}
