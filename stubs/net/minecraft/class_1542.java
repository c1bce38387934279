// Stand-in for Minecraft's ItemEntity: an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1799 stack) {
        super(0.25, 0.25, 0.2125);
        this.stack = stack;
    }

    // getStack
    public class_1799 method_6983() {
        return stack;
    }
}
