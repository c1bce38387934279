/*
 * Checks the light from items lying in the world. Each light item within the scan radius gets a
 * light block at the block its position floors to, at the item's light level scaled by
 * droppedItemLightMultiplier. The light follows the item when it moves and goes when the item is
 * no longer alive.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class DroppedItemsTest {
    @Test
    void lightItemsOnTheGroundGlowWhereTheyAre() throws Exception {
        class_310 client = Host.start("droppedItemLightMultiplier=0.14");
        class_1937 world = client.field_1687;
        class_1542 glowstone = Main.drop(world, class_1802.field_8801, 3.5, 64, 0.5);
        // x -2.5 floors to block -3, which is where the expected level-1 light sits.
        Main.drop(world, class_1802.field_8530, -2.5, 64, 0.5);
        // A stick is no light item, so no light is expected at 1 64 2.
        Main.drop(world, new class_1792("stick"), 1.5, 64, 2.5);
        Main.drop(world, class_1802.field_8801, 40.5, 64, 0.5);
        // glowstone 15 x 0.14 gives 2, redstone torch 7 x 0.14 gives at least 1; none beyond the radius of 32
        Main.tick(client, 2);
        assertEquals(Map.of(new class_2338(3, 64, 0), 2, new class_2338(-3, 64, 0), 1), Main.lights(world));

        // The old light at 3 64 0 is gone two ticks later, with none of the cleanup delay that the
        // player's lights get.
        glowstone.method_5814(3.5, 64, 5.5);
        Main.tick(client, 2);
        assertEquals(Map.of(new class_2338(3, 64, 5), 2, new class_2338(-3, 64, 0), 1), Main.lights(world));

        glowstone.alive = false;
        Main.tick(client, 2);
        assertEquals(Map.of(new class_2338(-3, 64, 0), 1), Main.lights(world));

        // picked up at the feet of a player with a brighter torch, which is then put away: no light stays
        class_1799 empty = client.field_1724.mainHand;
        class_1542 underfoot = Main.drop(world, class_1802.field_8801, 0.5, 64, 0.5);
        client.field_1724.mainHand = new class_1799(class_1802.field_8810);
        Main.tick(client, 2);
        underfoot.alive = false;
        Main.tick(client, 2);
        client.field_1724.mainHand = empty;
        Main.tick(client, 2);
        assertEquals(Map.of(new class_2338(-3, 64, 0), 1), Main.lights(world));
    }
}
