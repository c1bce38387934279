package com.example.lightaura;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_6089;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registered as both a common and a client entrypoint. Only the client entrypoint loads config and
 * hooks the tick event, so all lighting work runs on the client tick.
 */
public class LightAuraMod implements ModInitializer, ClientModInitializer {
    public static final String MOD_ID = "lightaura";
    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    
    // Store light sources with position AND entity reference
    private static final Map<class_2338, LightSource> lightBlocks = new ConcurrentHashMap<>();
    /**
     * Positions whose blocks were written during the current processed tick. A position here makes
     * placeLightSource and cleanupLightSources skip a second write. applyLightUpdates empties it
     * at the end of every processed tick.
     */
    private static final Set<class_2338> pendingUpdates = new HashSet<>();
    private static final Map<class_1792, Integer> lightItems = new HashMap<>();
    /**
     * Maps each tracked item entity to the single position its light currently occupies. Entries
     * whose trackedEntity is set in lightBlocks are kept in step with this map.
     */
    private static final Map<class_1297, class_2338> entityLightPositions = new ConcurrentHashMap<>();
    
    // Configurable update frequency and cleanup delay (in ticks)
    private static int updateFrequency = 2;
    private static int cleanupDelay = 5;
    private static int droppedItemScanRadius = 16;
    private static boolean enablePlayerLightingOffsets = true; // Enable light at the player's head
    private static boolean enableDroppedItemLighting = true;
    private static double droppedItemLightMultiplier = 1.0; // Multiplier for dropped item light levels
    private static int persistentLightDurationMultiplier = 2;
    
    // Track consecutive failures for recovery mechanism
    private static int consecutiveFailedUpdates = 0;
    
    // For tracking player lighting offset
    private static int currentPlayerLightLevel = 0;
    private static class_2338 lastPlayerPos = null;
    private static class_2338 lastPlayerHeadPos = null;

    @Override
    public void onInitialize() {
        // Common initialization
        LOGGER.info("LightAura Mod Initialized (Server Side)");
    }

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing LightAura Dynamic Lighting Mod for Fabric");
        
        // Load configuration
        loadConfig();
        
        // Setup light items with their light levels
        setupLightItems();
        
        // Register tick event
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    // LightSource class to track entity and persistence
    private static class LightSource {
        /**
         * Highest level requested for this position. placeLightSource only replaces it with a
         * brighter level, or when the entry is inactive.
         */
        public int lightLevel;
        /**
         * World time of the last placement. cleanupLightSources compares it against the cleanup
         * delay.
         */
        public long lastUpdate;
        public boolean isActive;
        /**
         * When set, cleanupLightSources skips this entry; processDroppedItems removes it instead
         * when the entity dies or moves.
         */
        public class_1297 trackedEntity; // For dropped items
        /**
         * Persistent entries get cleanupDelay * persistentLightDurationMultiplier ticks before
         * expiry instead of cleanupDelay.
         */
        public boolean isPersistent; // For player lights
        
        /**
         * New entries start active, non-persistent and untracked; the other constructors change
         * one of these.
         */
        public LightSource(int lightLevel, long lastUpdate) {
            this.lightLevel = lightLevel;
            this.lastUpdate = lastUpdate;
            this.isActive = true;
            this.trackedEntity = null;
            this.isPersistent = false;
        }
        
        public LightSource(int lightLevel, long lastUpdate, class_1297 entity) {
            this(lightLevel, lastUpdate);
            this.trackedEntity = entity;
        }
        
        public LightSource(int lightLevel, long lastUpdate, boolean persistent) {
            this(lightLevel, lastUpdate);
            this.isPersistent = persistent;
        }
    }

    private void loadConfig() {
        File configDir = new File(FabricLoader.getInstance().getConfigDir().toFile(), "lightaura");
        configDir.mkdirs();
        File configFile = new File(configDir, "config.properties");
        
        Properties props = new Properties();
        // Defaults go in before load, so keys missing from an existing file keep these values. If
        // there is no file, exactly these values are written out.
        props.setProperty("updateFrequency", "2");
        props.setProperty("cleanupDelay", "5");
        props.setProperty("droppedItemScanRadius", "32");
        props.setProperty("enablePlayerLightingOffsets", "true");
        props.setProperty("enableDroppedItemLighting", "true");
        props.setProperty("droppedItemLightMultiplier", "1.0");
        props.setProperty("persistentLightDurationMultiplier", "2");
        
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                props.load(reader);
                LOGGER.info("Loaded LightAura config");
            } catch (IOException e) {
                LOGGER.error("Error loading config", e);
            }
        } else {
            try (FileWriter writer = new FileWriter(configFile)) {
                props.store(writer, "LightAura Dynamic Lighting Mod Configuration");
                LOGGER.info("Created default LightAura config");
            } catch (IOException e) {
                LOGGER.error("Error creating default config", e);
            }
        }
        
        // Values are parsed after load. A malformed number throws NumberFormatException out of
        // onInitializeClient. Booleans become false unless the text is "true", ignoring case.
        updateFrequency = Integer.parseInt(props.getProperty("updateFrequency"));
        cleanupDelay = Integer.parseInt(props.getProperty("cleanupDelay"));
        droppedItemScanRadius = Integer.parseInt(props.getProperty("droppedItemScanRadius"));
        enablePlayerLightingOffsets = Boolean.parseBoolean(props.getProperty("enablePlayerLightingOffsets"));
        enableDroppedItemLighting = Boolean.parseBoolean(props.getProperty("enableDroppedItemLighting"));
        droppedItemLightMultiplier = Double.parseDouble(props.getProperty("droppedItemLightMultiplier"));
        persistentLightDurationMultiplier = Integer.parseInt(props.getProperty("persistentLightDurationMultiplier"));
    }

    private void setupLightItems() {
        // Light-emitting items and their light levels
        lightItems.put(class_1802.field_8810, 14);
        lightItems.put(class_1802.field_22001, 10);
        lightItems.put(class_1802.field_16539, 15);
        lightItems.put(class_1802.field_22016, 10);
        lightItems.put(class_1802.field_8801, 15);
        lightItems.put(class_1802.field_8305, 15);
        lightItems.put(class_1802.field_8693, 15);
        lightItems.put(class_1802.field_8187, 15);
        lightItems.put(class_1802.field_28659, 8);
        lightItems.put(class_1802.field_28410, 10);
        lightItems.put(class_1802.field_8894, 10);
        lightItems.put(class_1802.field_8354, 13);
        lightItems.put(class_1802.field_22017, 15);
        lightItems.put(class_1802.field_8056, 14);
        lightItems.put(class_1802.field_8530, 7);
    }

    private void onClientTick(class_310 client) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        
        // Both are null while no world is loaded, so nothing runs until one is.
        if (player == null || world == null) return;
        
        // Only update every N ticks to reduce lag
        if (world.method_8510() % updateFrequency != 0) return;
        
        // Get player's held items
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        
        // Determine the highest light level from held items
        int lightLevel = 0;
        // The brightest of main hand, off hand and armor wins. For example, items of level 10 and
        // 14 give 14; levels never add up.
        if (lightItems.containsKey(mainHand.method_7909())) {
            lightLevel = Math.max(lightLevel, lightItems.get(mainHand.method_7909()));
        }
        if (lightItems.containsKey(offHand.method_7909())) {
            lightLevel = Math.max(lightLevel, lightItems.get(offHand.method_7909()));
        }
        
        // Check armor slots for light-emitting items
        for (class_1799 armorSlot : player.method_5661()) {
            if (lightItems.containsKey(armorSlot.method_7909())) {
                lightLevel = Math.max(lightLevel, lightItems.get(armorSlot.method_7909()));
            }
        }
        
        // Store the current player light level
        currentPlayerLightLevel = lightLevel;
        
        // Get player position and eye position
        class_2338 playerPos = player.method_24515();
        class_243 eyePos = player.method_33571();
        // Each axis is floored, not cast. An eye coordinate of -0.5 must land in block -1; an int
        // cast would give 0.
        class_2338 playerHeadPos = new class_2338((int)Math.floor(eyePos.field_1352), (int)Math.floor(eyePos.field_1351), (int)Math.floor(eyePos.field_1350));
        
        // Process player's held light
        if (lightLevel > 0) {
            // Place light at player's feet
            boolean placedFeetLight = placeLightSource(world, playerPos, lightLevel, true);
            
            // Also place light near player's head if enabled
            boolean placedHeadLight = false;
            // Skipped when the eye is in the feet block, so the same position is not written twice
            // in one tick.
            if (enablePlayerLightingOffsets && !playerHeadPos.equals(playerPos)) {
                placedHeadLight = placeLightSource(world, playerHeadPos, lightLevel, true);
            }
            
            // Track consecutive failures for recovery mechanism
            if (!placedFeetLight && !placedHeadLight) {
                // Counts processed ticks only, so with updateFrequency 2 three failures span six
                // game ticks.
                consecutiveFailedUpdates++;
                // If we've failed too many times, try a different approach
                if (consecutiveFailedUpdates >= 3) {
                    LOGGER.debug("Attempting recovery lighting around player");
                    placeLightInValidAdjacentBlock(world, playerPos, lightLevel);
                    // Reset whether or not a neighbour accepted the light, so recovery is tried at
                    // most every third failing tick.
                    consecutiveFailedUpdates = 0;
                }
            } else {
                consecutiveFailedUpdates = 0;
            }
        } else {
            // Player has no light source
            removeLightAtPosition(world, playerPos);
            if (!playerHeadPos.equals(playerPos)) {
                removeLightAtPosition(world, playerHeadPos);
            }
            
            // Also clean up any remaining lights near the player's previous position
            if (lastPlayerPos != null && !lastPlayerPos.equals(playerPos)) {
                // Previous positions are only cleared here, when nothing is held. While holding a
                // light, old positions are left to cleanupLightSources.
                removeLightAtPosition(world, lastPlayerPos);
            }
            if (lastPlayerHeadPos != null && !lastPlayerHeadPos.equals(playerHeadPos)) {
                removeLightAtPosition(world, lastPlayerHeadPos);
            }
        }
        
        // Process all dropped items near the player
        if (enableDroppedItemLighting) {
            processDroppedItems(world, player);
        }
        
        // Cleanup old light sources (but not the player's current or previous positions)
        cleanupLightSources(world, world.method_8510(), playerPos);
        
        // Apply pending light updates
        applyLightUpdates(world);
        
        // Update last known positions
        lastPlayerPos = playerPos;
        lastPlayerHeadPos = playerHeadPos;
    }
    
    // Try to place light in a position that's more likely to be valid
    private boolean placeLightInValidAdjacentBlock(class_1937 world, class_2338 pos, int lightLevel) {
        // Try positions one block away in different directions
        class_2338[] adjacentPositions = {
            pos.method_10084(),     // Directly above
            pos.method_10074(),   // Directly below
            pos.method_10095(),  // North
            pos.method_10072(),  // South
            pos.method_10078(),   // East
            pos.method_10067(),   // West
            pos.method_10095().method_10078(), // Diagonals
            pos.method_10095().method_10067(),
            pos.method_10072().method_10078(),
            pos.method_10072().method_10067()
        };
        
        for (class_2338 adjacentPos : adjacentPositions) {
            // Only air or field_31037 is accepted. The first neighbour in array order that takes
            // the light ends the search.
            if (world.method_8320(adjacentPos).method_26215() || world.method_8320(adjacentPos).method_26204() == class_2246.field_31037) {
                if (placeLightSource(world, adjacentPos, lightLevel, true)) {
                    LOGGER.debug("Recovery successful - placed light at adjacent block: {}", adjacentPos);
                    return true;
                }
            }
        }
        
        return false;
    }

    private void processDroppedItems(class_1937 world, class_1657 player) {
        // First, update existing dropped item light sources
        Set<class_1297> toRemove = new HashSet<>();
        
        // Iterating a ConcurrentHashMap while put is called on it below is allowed. Removals are
        // still gathered in toRemove and applied after the loop.
        for (Map.Entry<class_1297, class_2338> entry : entityLightPositions.entrySet()) {
            class_1297 entity = entry.getKey();
            class_2338 lightPos = entry.getValue();
            
            // Check if entity still exists
            if (!entity.method_5805()) {
                removeLightAtPosition(world, lightPos);
                toRemove.add(entity);
                continue;
            }
            
            // Update light position if entity moved
            class_2338 newPos = entity.method_24515();
            if (!newPos.equals(lightPos)) {
                // Remove old light
                removeLightAtPosition(world, lightPos);
                
                // Add new light if it's still a light-emitting item
                if (entity instanceof class_1542) {
                    class_1799 stack = ((class_1542) entity).method_6983();
                    if (lightItems.containsKey(stack.method_7909())) {
                        // Apply multiplier to light level
                        int lightLevel = calculateDroppedItemLightLevel(stack.method_7909());
                        LightSource lightSource = new LightSource(lightLevel, world.method_8510(), entity);
                        // trackedEntity is set, so cleanupLightSources leaves this entry to this
                        // method.
                        lightBlocks.put(newPos, lightSource);
                        pendingUpdates.add(newPos);
                        updateLightAt(world, newPos, lightLevel);
                        entityLightPositions.put(entity, newPos);
                    } else {
                        // Item is no longer a light source
                        toRemove.add(entity);
                    }
                }
            }
        }
        
        // Stop tracking entities that no longer exist or no longer emit light
        for (class_1297 entity : toRemove) {
            entityLightPositions.remove(entity);
        }
        
        // Now scan for new dropped items using configurable radius
        for (class_1542 itemEntity : world.method_8390(class_1542.class, 
                player.method_5829().method_1014(droppedItemScanRadius), e -> true)) {
            
            // Skip if already tracked
            if (entityLightPositions.containsKey(itemEntity)) {
                continue;
            }
            
            class_1799 stack = itemEntity.method_6983();
            if (lightItems.containsKey(stack.method_7909())) {
                class_2338 itemPos = itemEntity.method_24515();
                
                // Apply multiplier to light level
                int lightLevel = calculateDroppedItemLightLevel(stack.method_7909());
                
                LightSource lightSource = new LightSource(lightLevel, world.method_8510(), itemEntity);
                lightBlocks.put(itemPos, lightSource);
                pendingUpdates.add(itemPos);
                updateLightAt(world, itemPos, lightLevel);
                entityLightPositions.put(itemEntity, itemPos);
            }
        }
    }
    
    // Calculate light level for dropped items based on multiplier
    private int calculateDroppedItemLightLevel(class_1792 item) {
        if (!lightItems.containsKey(item)) return 0;
        
        // Get base light level
        int baseLightLevel = lightItems.get(item);
        
        // Apply multiplier (ensure minimum of 1)
        return Math.max(1, (int)(baseLightLevel * droppedItemLightMultiplier));
    }

    // Place a light source - returns true if successful
    private boolean placeLightSource(class_1937 world, class_2338 pos, int lightLevel, boolean isPersistent) {
        try {
            // Check if position is valid (air or already a light block)
            if (!world.method_8320(pos).method_26215() && world.method_8320(pos).method_26204() != class_2246.field_31037) {
                return false;
            }
            
            // Check if we already have a light source here
            LightSource existingLight = lightBlocks.get(pos);
            // An equal or dimmer request leaves the entry untouched, lastUpdate included, and
            // still reports success.
            boolean shouldUpdateLight = existingLight == null || 
                                        existingLight.lightLevel < lightLevel ||
                                        !existingLight.isActive;
            
            if (!shouldUpdateLight) {
                return true;
            }
            
            // Update or create the light source
            if (existingLight == null) {
                lightBlocks.put(pos, new LightSource(lightLevel, world.method_8510(), isPersistent));
            } else {
                existingLight.lightLevel = lightLevel;
                existingLight.lastUpdate = world.method_8510();
                existingLight.isActive = true;
                existingLight.isPersistent = isPersistent;
            }
            
            // Add to pending updates
            if (pendingUpdates.contains(pos)) {
                return true;
            }
            pendingUpdates.add(pos);
            return updateLightAt(world, pos, lightLevel);
        } catch (Exception e) {
            LOGGER.error("Error placing light source at " + pos, e);
            return false;
        }
    }

    private void removeLightAtPosition(class_1937 world, class_2338 pos) {
        if (lightBlocks.containsKey(pos)) {
            lightBlocks.get(pos).isActive = false;
            // The block is reset with level 0 before the entry is dropped. After this call,
            // nothing for this position remains in lightBlocks.
            lightBlocks.get(pos).lastUpdate = world.method_8510() - cleanupDelay; // Force cleanup
            
            // Add to pending updates to ensure it's processed
            pendingUpdates.add(pos);
            updateLightAt(world, pos, 0); // Set light to 0
            
            // Remove from tracking map
            lightBlocks.remove(pos);
        }
    }

    // Cleanup method to handle persistent lights and tracked entities
    private void cleanupLightSources(class_1937 world, long currentTime, class_2338 currentPlayerPos) {
        Set<class_2338> toRemove = new HashSet<>();
        
        for (Map.Entry<class_2338, LightSource> entry : lightBlocks.entrySet()) {
            class_2338 pos = entry.getKey();
            LightSource lightSource = entry.getValue();
            
            // Don't remove light if it's at the player's current position or previous head position
            if (pos.equals(currentPlayerPos) || pos.equals(lastPlayerHeadPos)) {
                continue;
            }
            
            // Skip cleanup for entity-tracked lights (they're handled in processDroppedItems)
            if (lightSource.trackedEntity != null) {
                continue;
            }
            
            // Calculate effective cleanup delay based on persistence
            int effectiveCleanupDelay = lightSource.isPersistent ? 
                cleanupDelay * persistentLightDurationMultiplier : cleanupDelay;
            
            // Remove if not active or too old
            if (!lightSource.isActive || currentTime - lightSource.lastUpdate > effectiveCleanupDelay) {
                toRemove.add(pos);
                // If the position was already written this tick, the block is not reset here, but
                // the entry is still dropped.
                if (!pendingUpdates.contains(pos)) {
                    pendingUpdates.add(pos);
                    updateLightAt(world, pos, 0); // Schedule removal
                }
            }
        }
        
        // Removal is deferred to after the scan, as in processDroppedItems.
        for (class_2338 pos : toRemove) {
            lightBlocks.remove(pos);
        }
    }

    // Update light level at a position - returns true if successful
    private boolean updateLightAt(class_1937 world, class_2338 pos, int lightLevel) {
        try {
            // If the light level is 0, remove the light
            if (lightLevel <= 0) {
                LOGGER.debug("Removing light at {}", pos);
                if (world.method_8320(pos).method_26204() == class_2246.field_31037) {
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
                return true;
            }
            
            // Otherwise, set or update the light level
            LOGGER.debug("Setting light level {} at {}", lightLevel, pos);
            
            // Check if block can be placed there
            if (world.method_8320(pos).method_26215() || world.method_8320(pos).method_26204() == class_2246.field_31037) {
                // Place or update the light block
                world.method_8652(pos, class_2246.field_31037.method_9564().method_11657(class_6089.field_31187, lightLevel), 2);
                return true;
            }
            
            return false;
        } catch (Exception e) {
            LOGGER.error("Error updating light at " + pos, e);
            return false;
        }
    }

    // Apply pending light updates
    private void applyLightUpdates(class_1937 world) {
        // Nothing was written this tick, so there is nothing to notify.
        if (pendingUpdates.isEmpty()) return;
        
        try {
            // Notify neighbors and force a lighting check for all pending positions
            for (class_2338 pos : pendingUpdates) {
                world.method_8408(pos, class_2246.field_31037);
                world.method_8398().method_12130().method_15513(pos);
            }
        } catch (Exception e) {
            LOGGER.error("Error applying light updates", e);
        } finally {
            // Clear the pending updates
            pendingUpdates.clear();
        }
    }
}
