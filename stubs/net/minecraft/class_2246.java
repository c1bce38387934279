// Stand-in for Minecraft's Blocks: air, the invisible light block, and stone as a solid block.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(); // AIR
    public static final class_2248 field_31037 = new class_6089(); // LIGHT
    public static final class_2248 field_10340 = new class_2248(); // STONE
}
