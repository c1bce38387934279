// Stand-in for Minecraft's MinecraftClient: the client's player and world, null while none is loaded.
package net.minecraft;

public class class_310 {
    public class_746 field_1724; // player
    public class_638 field_1687; // world
}
