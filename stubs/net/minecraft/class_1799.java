// Stand-in for Minecraft's ItemStack: an item; an empty stack holds Items.AIR.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    // getItem
    public class_1792 method_7909() {
        return item;
    }
}
