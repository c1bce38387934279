/*
 * Checks the light a player carries: a light item in either hand or in the head slot lights the
 * feet and head blocks, and the lights go when nothing bright is carried.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class HeldLightTest {
    @Test
    void lightItemsLightTheFeetAndHeadAtTheHighestLevel() throws Exception {
        class_310 client = Host.start();
        class_746 player = client.field_1724;
        class_1799 empty = player.mainHand;
        class_2338 feet = new class_2338(0, 64, 0);
        class_2338 head = new class_2338(0, 65, 0);

        player.offHand = new class_1799(class_1802.field_8530);
        Main.tick(client, 2);
        assertEquals(Map.of(feet, 7, head, 7), Main.lights(client.field_1687));

        player.offHand = empty;
        Main.tick(client, 2);
        assertEquals(Map.of(), Main.lights(client.field_1687));

        // armor[3] is the head slot of this player, and a soul lantern there gives level 10.
        player.armor[3] = new class_1799(class_1802.field_22016);
        Main.tick(client, 2);
        assertEquals(Map.of(feet, 10, head, 10), Main.lights(client.field_1687));

        // The soul lantern is still worn, so 14 rather than 24 shows that the brightest item wins
        // and levels are not added.
        player.mainHand = new class_1799(class_1802.field_8810);
        Main.tick(client, 2);
        assertEquals(Map.of(feet, 14, head, 14), Main.lights(client.field_1687));

        // at negative x and z the head light is over the feet
        player.method_5814(-2.5, 64, -2.5);
        Main.tick(client, 2);
        assertEquals(14, Main.lights(client.field_1687).get(new class_2338(-3, 65, -3)));
    }
}
