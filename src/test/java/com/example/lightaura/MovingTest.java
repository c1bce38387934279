/*
 * Checks that after the player moves, the new place is lit at the next update. The old lights stay
 * until they are older than cleanupDelay times persistentLightDurationMultiplier.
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

class MovingTest {
    @Test
    void lightsLeftBehindGoAfterTenTicks() throws Exception {
        class_310 client = Host.start();
        Map<class_2338, Integer> before = Map.of(new class_2338(0, 64, 0), 14, new class_2338(0, 65, 0), 14);
        Map<class_2338, Integer> both = Map.of(new class_2338(0, 64, 0), 14, new class_2338(0, 65, 0), 14,
                new class_2338(5, 64, 0), 14, new class_2338(5, 65, 0), 14);
        client.field_1724.mainHand = new class_1799(class_1802.field_8810);
        Main.tick(client, 2);
        // x 5.5 puts the feet in block 5 64 0 and the head in 5 65 0.
        client.field_1724.method_5814(5.5, 64, 0.5);
        // time 3 is skipped by updateFrequency 2
        Main.tick(client, 1);
        assertEquals(before, Main.lights(client.field_1687));
        Main.tick(client, 1);
        assertEquals(both, Main.lights(client.field_1687));
        // placed at time 2: older than cleanupDelay 5 x persistentLightDurationMultiplier 2 only at time 14
        Main.tick(client, 8);
        assertEquals(both, Main.lights(client.field_1687));
        // Time 14 is the next update, and the old lights are then 12 ticks old, so only the new
        // pair remains.
        Main.tick(client, 2);
        Map<class_2338, Integer> after = Map.of(new class_2338(5, 64, 0), 14, new class_2338(5, 65, 0), 14);
        assertEquals(after, Main.lights(client.field_1687));
    }
}
