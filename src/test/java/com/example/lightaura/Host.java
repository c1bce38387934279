package com.example.lightaura;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

final class Host {
    static final Path CONFIG = Paths.get("config", "lightaura", "config.properties");

    // Starts the mod as the game does, with these lines in its config file, or with none there at all
    static class_310 start(String... settings) throws Exception {
        // Deleted first so that a file left by an earlier test can't carry its settings into this
        // one.
        Files.deleteIfExists(CONFIG);
        if (settings.length > 0) {
            // The folder may not exist yet on a first run.
            Files.createDirectories(CONFIG.getParent());
            Files.write(CONFIG, List.of(settings));
        }
        return Main.start();
    }
}
