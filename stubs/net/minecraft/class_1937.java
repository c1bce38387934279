// Stand-in for Minecraft's World: a block state per position (air where nothing was set),
// its time in ticks, its entities and its lighting.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public long time;
    private final class_2802 chunkManager = new class_2802();

    // getTime
    public long method_8510() {
        return time;
    }

    // getBlockState
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    // setBlockState
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Ignores flags and always returns true, unlike Minecraft, which returns false when the
        // state is unchanged.
        blocks.put(pos, state);
        return true;
    }

    // updateNeighbors: no block here reacts to its neighbours, so there is no one to tell
    public void method_8408(class_2338 pos, class_2248 block) {
    }

    // getEntitiesByClass: the living entities of that class whose box meets the box and that pass the predicate
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5805() && entity.method_5829().method_994(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // getChunkManager
    public class_2802 method_8398() {
        return chunkManager;
    }
}
