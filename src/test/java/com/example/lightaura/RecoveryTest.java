/*
 * Checks that a held torch whose feet, head and lower block are all stone places nothing at first,
 * then moves its light to a free neighbouring block.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class RecoveryTest {
    @Test
    void afterThreeBlockedUpdatesTheLightGoesNextToThePlayer() throws Exception {
        class_310 client = Host.start();
        for (int y = 63; y <= 65; y++) {
            client.field_1687.method_8652(new class_2338(0, y, 0), class_2246.field_10340.method_9564(), 3);
        }
        client.field_1724.mainHand = new class_1799(class_1802.field_8810);
        // The updates at times 2 and 4 both find the feet blocked.
        Main.tick(client, 4);
        assertEquals(Map.of(), Main.lights(client.field_1687));
        // above and below are solid too, so north is the first free block
        Main.tick(client, 2);
        // Time 6 is the third blocked update, and level 14 is put at 0 64 -1.
        assertEquals(Map.of(new class_2338(0, 64, -1), 14), Main.lights(client.field_1687));
    }
}
