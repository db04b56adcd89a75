/*
 * Checks that with Fabric API present, vanilla is the only pack listed.
 */
package dev.minetix.hotbarrestock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

public final class FabricApiScenarios {
    public static void noOwnPackBesideFabricResourceLoader() {
        assertEquals(List.of("vanilla"), Game.packIds());
    }
}
