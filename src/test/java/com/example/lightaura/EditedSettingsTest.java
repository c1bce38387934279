/*
 * Checks that a start with an edited config file uses the values written there rather than the
 * defaults.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class EditedSettingsTest {
    @Test
    void aStartWithAnEditedFileUsesItsValues() throws Exception {
        class_310 client = Host.start("updateFrequency=3", "enablePlayerLightingOffsets=false",
                "enableDroppedItemLighting=false");
        client.field_1724.mainHand = new class_1799(class_1802.field_8810);
        Main.drop(client.field_1687, class_1802.field_8801, 3.5, 64, 0.5);
        // At time 2 the default frequency of 2 would already have placed lights, so the empty map
        // shows that frequency 3 was read.
        Main.tick(client, 2);
        assertEquals(Map.of(), Main.lights(client.field_1687));
        // every third tick, at the feet only, and no light for the dropped glowstone
        Main.tick(client, 1);
        assertEquals(Map.of(new class_2338(0, 64, 0), 14), Main.lights(client.field_1687));
    }
}
