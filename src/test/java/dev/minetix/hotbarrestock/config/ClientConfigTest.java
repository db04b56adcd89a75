/*
 * Unit-tests ClientConfig.initialize in a JUnit temp folder. No file gives the defaults and no
 * warning, and a valid file is parsed. Each invalid file falls back to the defaults, with the
 * "invalid" warning and read-only settings.
 */
package dev.minetix.hotbarrestock.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientConfigTest {
    @TempDir
    Path dir;

    private void load(String text) throws IOException {
        Files.writeString(dir.resolve("hotbarrestock.properties"), text);
        ClientConfig.initialize(dir);
    }

    @Test
    void loadsDefaultsTheFileOrAWarning() throws IOException {
        ClientConfig.initialize(dir);
        assertEquals(RestockConfig.DEFAULTS, ClientConfig.active());
        assertFalse(ClientConfig.readOnly());
        // The spaces after commas are trimmed, so "1, 9" parses as slots 1 and 9.
        load("enabled=false\nignored_hotbar_slots=1, 9\nexcluded_items=minecraft:torch,minecraft:stone\n");
        assertEquals(new RestockConfig(false, Set.of(1, 9), Set.of("minecraft:torch", "minecraft:stone")),
                ClientConfig.active());
        assertEquals("", ClientConfig.warning());
        for (String invalid : List.of("enabled=yes", "ignored_hotbar_slots=0", "ignored_hotbar_slots=x", "a=\\u12")) {
            load(invalid);
            assertEquals(RestockConfig.DEFAULTS, ClientConfig.active(), invalid);
            assertEquals("invalid", ClientConfig.warning(), invalid);
            assertTrue(ClientConfig.readOnly(), invalid);
        }
    }
}
