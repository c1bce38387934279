// Stand-in for the Minecraft client as Fabric Loader starts it: loads the mods that fabric.mod.json names,
// then plays one player in one world from commands on standard input. It does the host's part and no more.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_6089;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class Main {
    private static final String USAGE = "usage: hold|offhand|wear ITEM | goto X Y Z | block X Y Z solid|air"
            + " | drop ITEM X Y Z | moveitem N X Y Z | pickup N | tick [N]";

    public static void main(String[] args) throws Exception {
        class_310 client = start();
        Map<String, class_1792> items = new HashMap<>();
        // Names come from the toString of every public field of class_1802, so a command names an
        // item as torch, not by a namespaced registry id as in Minecraft.
        for (Field field : class_1802.class.getFields()) {
            items.put(field.get(null).toString(), (class_1792) field.get(null));
        }
        List<class_1542> dropped = new ArrayList<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(client, line.trim().split("\\s+"), items, dropped);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) { // a line it can't read
                System.out.println(USAGE);
            }
        }
    }

    // Creates the entrypoints as Fabric Loader does: main ones first, then client ones; then joins a world
    public static class_310 start() throws Exception {
        JsonObject entrypoints;
        // Each entrypoint entry must be a plain class name string. Fabric Loader also accepts
        // objects naming a language adapter, and references to static members, which this does not
        // handle.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        client.field_1724.method_5814(0.5, 64, 0.5);
        return client;
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    // Each client tick advances the world's time by one, then fires END_CLIENT_TICK
    public static void tick(class_310 client, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only the time advances here; Minecraft's client also ticks its world and entities,
            // which this stub leaves as they are.
            client.field_1687.time++;
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    public static class_1542 drop(class_1937 world, class_1792 item, double x, double y, double z) {
        class_1542 entity = new class_1542(new class_1799(item));
        entity.method_5814(x, y, z);
        world.entities.add(entity);
        return entity;
    }

    // The light blocks of the world and their levels, ordered by position
    public static Map<class_2338, Integer> lights(class_1937 world) {
        Map<class_2338, Integer> lights = new TreeMap<>();
        world.blocks.forEach((pos, state) -> {
            if (state.method_26204() == class_2246.field_31037) {
                lights.put(pos, state.method_11654(class_6089.field_31187));
            }
        });
        return lights;
    }

    private static void run(class_310 client, String[] words, Map<String, class_1792> items, List<class_1542> dropped) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        switch (words[0] + " " + words.length) {
            case "hold 2" -> player.mainHand = new class_1799(item(items, words[1]));
            case "offhand 2" -> player.offHand = new class_1799(item(items, words[1]));
            case "wear 2" -> player.armor[3] = new class_1799(item(items, words[1]));
            case "goto 4" -> player.method_5814(number(words[1]), number(words[2]), number(words[3]));
            case "block 5" -> {
                class_2248 block = switch (words[4]) {
                    case "solid" -> class_2246.field_10340;
                    case "air" -> class_2246.field_10124;
                    default -> throw new IllegalArgumentException(words[4]);
                };
                class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                world.method_8652(pos, block.method_9564(), 3);
            }
            case "drop 5" -> {
                class_1792 item = item(items, words[1]);
                dropped.add(drop(world, item, number(words[2]), number(words[3]), number(words[4])));
                System.out.println("item " + dropped.size());
            }
            case "moveitem 5" -> dropped.get(Integer.parseInt(words[1]) - 1)
                    .method_5814(number(words[2]), number(words[3]), number(words[4]));
            case "pickup 2" -> dropped.get(Integer.parseInt(words[1]) - 1).alive = false;
            case "tick 1", "tick 2" -> {
                tick(client, words.length == 2 ? Integer.parseInt(words[1]) : 1);
                System.out.println("time " + world.method_8510());
                lights(world).forEach((pos, level) -> System.out.println("light " + pos + " level " + level));
                List<class_2338> checked = world.method_8398().method_12130().checked;
                checked.forEach(pos -> System.out.println("checked " + pos));
                checked.clear();
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static class_1792 item(Map<String, class_1792> items, String name) {
        class_1792 item = items.get(name);
        if (item == null) {
            throw new IllegalArgumentException(name);
        }
        return item;
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }
}
