// Stand-in for Minecraft's Block: a kind of block with a default state.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    protected class_2680 defaultState = new class_2680(this, Map.of());

    // getDefaultState
    public class_2680 method_9564() {
        return defaultState;
    }
}
