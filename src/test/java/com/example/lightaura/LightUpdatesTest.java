/*
 * Checks that the mod asks the lighting provider to recheck each block where it sets or clears a
 * light, in the same tick. It also checks that ticks without a player or world touch nothing.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class LightUpdatesTest {
    @Test
    void eachSetOrClearedLightIsCheckedInItsTick() throws Exception {
        class_310 client = Host.start();
        // This is the provider's live list, so each tick appends to it and clear() starts a fresh
        // record.
        List<class_2338> checked = client.field_1687.method_8398().method_12130().checked;
        List<class_2338> feetAndHead = List.of(new class_2338(0, 64, 0), new class_2338(0, 65, 0));
        client.field_1724.mainHand = new class_1799(class_1802.field_8810);
        Main.tick(client, 2);
        assertEquals(feetAndHead, checked);

        checked.clear();
        client.field_1724.mainHand = new class_1799(class_1802.field_8162);
        Main.tick(client, 2);
        assertEquals(feetAndHead, checked);

        // with no player, or no world, a tick does nothing
        checked.clear();
        client.field_1724 = null;
        Main.tick(client, 2);
        client.field_1687 = null;
        // The event is fired directly because Main.tick would fail on the null world when it
        // advances the time.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(List.of(), checked);
    }
}
