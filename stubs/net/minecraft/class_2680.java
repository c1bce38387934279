// Stand-in for Minecraft's BlockState: a block and the values of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    // isAir
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    // getBlock
    public class_2248 method_26204() {
        return block;
    }

    // with: this state with the property set to value, which it must allow
    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!property.allows(value)) {
            throw new IllegalArgumentException("Cannot set property to " + value);
        }
        Map<class_2769<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    // get
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // A property the block lacks gives null here, unlike Minecraft, which throws.
        return (T) values.get(property);
    }
}
