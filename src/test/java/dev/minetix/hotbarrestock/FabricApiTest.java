package dev.minetix.hotbarrestock;

import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Runs with Fabric API's resource loader on the class path (a Surefire execution of its own). */
class FabricApiTest {
    @TestFactory
    Stream<DynamicTest> fabricApi() throws Exception {
        return Scenarios.run("fabric", "FabricApiScenarios");
    }
}
