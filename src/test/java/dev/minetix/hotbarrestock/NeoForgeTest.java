/*
 * Runs NeoForgeScenarios as dynamic tests inside the game started for the neoforge loader.
 */
package dev.minetix.hotbarrestock;

import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

class NeoForgeTest {
    @TestFactory
    Stream<DynamicTest> neoForge() throws Exception {
        return Scenarios.run("neoforge", "NeoForgeScenarios");
    }
}
