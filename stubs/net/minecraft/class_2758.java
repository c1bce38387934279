// Stand-in for Minecraft's IntProperty: a whole number from min to max.
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    private final int min, max;

    public class_2758(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean allows(Integer value) {
        return value >= min && value <= max;
    }
}
