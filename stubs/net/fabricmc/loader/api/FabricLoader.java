// Stand-in for Fabric Loader's FabricLoader: where the game keeps its mods' settings.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    // The folder config under the game's folder, the working directory
    public Path getConfigDir() {
        return Paths.get("config").toAbsolutePath();
    }
}
