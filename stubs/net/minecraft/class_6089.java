// Stand-in for Minecraft's LightBlock: an invisible block that gives light at its level, 15 by default.
package net.minecraft;

public class class_6089 extends class_2248 {
    public static final class_2758 field_31187 = new class_2758(0, 15); // LEVEL_15

    public class_6089() {
        defaultState = defaultState.method_11657(field_31187, 15);
    }
}
