package com.vellalix.explorerstools;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.StandInLoader;

/** Boots the stand-in host as the start does; each test class runs in a JVM of its own, so it boots once. */
public final class Host {
    private Host() {}

    /** More files to write into the game folder before start: path relative to it (e.g. a world datapack's file) to text. */
    public static final Map<String, String> FILES = new HashMap<>();

    /** Starts in a fresh game folder; common and server are TOML written to the config files first (null for none). */
    public static MinecraftServer boot(String common, String server, String... otherMods) throws Exception {
        Path dir = Files.createTempDirectory("explorerstools");
        write(dir.resolve("config/explorerstools-common.toml"), common);
        write(dir.resolve("world/serverconfig/explorerstools-server.toml"), server);
        for (Map.Entry<String, String> file : FILES.entrySet()) write(dir.resolve(file.getKey()), file.getValue());
        return StandInLoader.start(dir, otherMods);
    }

    public static void write(Path file, String text) throws Exception {
        if (text == null) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
