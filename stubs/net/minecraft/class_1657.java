// Stand-in for Minecraft's PlayerEntity: an entity with two hands and four armour slots.
package net.minecraft;

import java.util.Arrays;

public class class_1657 extends class_1297 {
    public class_1799 mainHand = new class_1799(class_1802.field_8162);
    public class_1799 offHand = mainHand;
    public final class_1799[] armor = {mainHand, mainHand, mainHand, mainHand}; // feet, legs, chest, head

    public class_1657() {
        super(0.6, 1.8, 1.62);
    }

    // getMainHandStack
    public class_1799 method_6047() {
        return mainHand;
    }

    // getOffHandStack
    public class_1799 method_6079() {
        return offHand;
    }

    // getArmorItems
    public Iterable<class_1799> method_5661() {
        return Arrays.asList(armor);
    }
}
