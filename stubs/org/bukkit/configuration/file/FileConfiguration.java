// Stand-in for Bukkit 1.8.8.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(File file) {
        this.file = file;
        try (FileReader reader = new FileReader(file)) {
            values.putAll(new Yaml().load(reader));
        } catch (IOException e) {
            // no config.yml yet
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    /**
     * A path with neither a value nor a default throws here, where Bukkit returns 0.
     */
    public double getDouble(String path) {
        return ((Number) values.getOrDefault(path, defaults.get(path))).doubleValue();
    }

    public void save() {
        if (copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            // Dotted paths are written as flat keys, where Bukkit writes nested sections.
            writer.write(new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
