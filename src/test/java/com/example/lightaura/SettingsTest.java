/*
 * Checks that the first start, with no config file, writes one holding exactly the seven default
 * settings.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void firstStartWritesTheDefaults() throws Exception {
        Host.start();
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(Host.CONFIG)) {
            props.load(reader);
        }
        // Values compare as text, so the multiplier must be written as 1.0, not 1.
        assertEquals(Map.of("updateFrequency", "2", "cleanupDelay", "5", "droppedItemScanRadius", "32",
                "enablePlayerLightingOffsets", "true", "enableDroppedItemLighting", "true",
                "droppedItemLightMultiplier", "1.0", "persistentLightDurationMultiplier", "2"), new HashMap<>(props));
    }
}
