/*
 * Runs the restock and screen scenario classes as dynamic tests inside the game started for the
 * fabric loader.
 */
package dev.minetix.hotbarrestock;

import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

class FabricTest {
    @TestFactory
    Stream<DynamicTest> restock() throws Exception {
        return Scenarios.run("fabric", "RestockScenarios");
    }

    @TestFactory
    Stream<DynamicTest> screens() throws Exception {
        return Scenarios.run("fabric", "ScreenScenarios");
    }
}
