// Stand-in for Bukkit's JavaPlugin, which is also its own config, read with SnakeYAML.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public File dataFolder;
    private Map<String, Object> config;

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Throws if config.yml already exists, because Files.copy will not overwrite, whereas Bukkit's
     * saveDefaultConfig silently leaves an existing file alone.
     */
    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try {
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JavaPlugin getConfig() {
        try {
            if (config == null) config = new Yaml().load(Files.readString(new File(dataFolder, "config.yml").toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public String getString(String path) {
        return Objects.toString(config.get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(config.get(path));
    }
}
