// Stand-in for Minecraft's Items: the items LightAura knows, and air.
package net.minecraft;

/**
 * Minecraft's Items holds every item in the game; this stub has only these sixteen, so Main knows
 * no other name.
 */
public class class_1802 {
    public static final class_1792 field_8810 = new class_1792("torch");
    public static final class_1792 field_22001 = new class_1792("soul_torch");
    public static final class_1792 field_16539 = new class_1792("lantern");
    public static final class_1792 field_22016 = new class_1792("soul_lantern");
    public static final class_1792 field_8801 = new class_1792("glowstone");
    public static final class_1792 field_8305 = new class_1792("sea_lantern");
    public static final class_1792 field_8693 = new class_1792("jack_o_lantern");
    public static final class_1792 field_8187 = new class_1792("lava_bucket");
    public static final class_1792 field_28659 = new class_1792("glow_berries");
    public static final class_1792 field_28410 = new class_1792("glow_ink_sac");
    public static final class_1792 field_8894 = new class_1792("blaze_rod");
    public static final class_1792 field_8354 = new class_1792("magma_block");
    public static final class_1792 field_22017 = new class_1792("shroomlight");
    public static final class_1792 field_8056 = new class_1792("end_rod");
    public static final class_1792 field_8530 = new class_1792("redstone_torch");
    public static final class_1792 field_8162 = new class_1792("air");
}
