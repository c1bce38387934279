// Stand-in for Minecraft's ChunkManager: holds the world's lighting.
package net.minecraft;

public class class_2802 {
    private final class_3568 lightingProvider = new class_3568();

    // getLightingProvider
    public class_3568 method_12130() {
        return lightingProvider;
    }
}
