package dev.minetix.hotbarrestock.config;

import dev.minetix.hotbarrestock.HotbarRestock;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/** The settings in force, read from and written to hotbarrestock.properties in the loader's config folder. */
public final class ClientConfig {
    private static Path file;
    private static RestockConfig active = RestockConfig.DEFAULTS;
    private static String warning = "";

    private ClientConfig() {
    }

    /**
     * Reads the settings file; none means the defaults. One that cannot be read also leaves the
     * defaults, with the "invalid" warning, and read-only so that Save never overwrites it.
     */
    public static void initialize(Path configDir) {
        file = configDir.resolve(HotbarRestock.MOD_ID + ".properties");
        active = RestockConfig.DEFAULTS;
        warning = "";
        if (!Files.exists(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            final Properties properties = new Properties();
            properties.load(reader);
            final Set<Integer> slots = list(properties.getProperty("ignored_hotbar_slots", ""))
                    .map(Integer::valueOf).collect(Collectors.toSet());
            if (slots.stream().anyMatch(slot -> slot < 1 || slot > 9)) {
                throw new IllegalArgumentException("Hotbar slots are 1 to 9: " + slots);
            }
            active = new RestockConfig(bool(properties.getProperty("enabled", "true")), slots,
                    list(properties.getProperty("excluded_items", "")).collect(Collectors.toSet()));
        } catch (IOException | IllegalArgumentException ex) {
            System.getLogger(HotbarRestock.MOD_NAME).log(System.Logger.Level.WARNING, "Cannot read " + file, ex);
            warning = "invalid";
        }
    }

    private static boolean bool(String value) {
        return switch (value) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("Not true or false: " + value);
        };
    }

    private static Stream<String> list(String value) {
        return Arrays.stream(value.split(",")).map(String::trim).filter(item -> !item.isEmpty());
    }

    /** Returns the settings in force. */
    public static RestockConfig active() {
        return active;
    }

    /** Returns the suffix of the warning key to show, or an empty string. */
    public static String warning() {
        return warning;
    }

    public static boolean readOnly() {
        return !warning.isEmpty();
    }

    /** Writes the settings through a temporary file, then puts them in force. */
    public static void commit(RestockConfig config) throws IOException {
        final Properties properties = new Properties();
        properties.setProperty("enabled", String.valueOf(config.enabled()));
        properties.setProperty("ignored_hotbar_slots", join(config.ignoredHotbarSlots()));
        properties.setProperty("excluded_items", join(config.excludedItems()));
        Files.createDirectories(file.getParent());
        final Path temporary = Files.createTempFile(file.getParent(), file.getFileName().toString(), ".tmp");
        try (Writer writer = Files.newBufferedWriter(temporary)) {
            properties.store(writer, HotbarRestock.MOD_NAME);
        }
        Files.move(temporary, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        active = config;
    }

    private static String join(Set<?> values) {
        return new TreeSet<>(values).stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /** Tells whether the 0-based hotbar slot may be refilled with the stack's item. */
    public static boolean allows(int hotbarSlot, ItemStack stack) {
        return active.enabled() && !active.ignoredHotbarSlots().contains(hotbarSlot + 1)
                && !active.excludedItems().contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }
}
