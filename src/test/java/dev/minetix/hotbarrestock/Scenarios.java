package dev.minetix.hotbarrestock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.stream.Stream;

import launch.Launch;

import org.junit.jupiter.api.DynamicTest;

/** Runs each public static method of a scenario class as a test, inside the game that a loader stand-in started. */
final class Scenarios {
    static Stream<DynamicTest> run(String loader, String scenarios) throws Exception {
        return Arrays.stream(Launch.start(loader).loadClass("dev.minetix.hotbarrestock." + scenarios).getMethods())
                .filter(method -> Modifier.isStatic(method.getModifiers()))
                .map(method -> DynamicTest.dynamicTest(method.getName(), () -> {
                    try {
                        method.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }
}
