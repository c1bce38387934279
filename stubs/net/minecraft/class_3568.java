// Stand-in for Minecraft's LightingProvider: keeps the positions it was asked to check, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3568 {
    public final List<class_2338> checked = new ArrayList<>();

    // checkBlock
    public void method_15513(class_2338 pos) {
        // Only records the position, while Minecraft's checkBlock queues the block's light to be
        // worked out again.
        checked.add(pos);
    }
}
