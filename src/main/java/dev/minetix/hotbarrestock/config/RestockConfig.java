package dev.minetix.hotbarrestock.config;

import java.util.Set;
import java.util.TreeSet;

/**
 * The settings as an immutable value. Ignored hotbar slots are the numbers 1-9 shown on the screen,
 * and excluded items are registry ids such as "minecraft:torch".
 */
public record RestockConfig(boolean enabled, Set<Integer> ignoredHotbarSlots, Set<String> excludedItems) {
    public static final RestockConfig DEFAULTS = new RestockConfig(true, Set.of(), Set.of());

    public RestockConfig {
        ignoredHotbarSlots = Set.copyOf(ignoredHotbarSlots);
        excludedItems = Set.copyOf(excludedItems);
    }

    /** Returns a mutable copy for the settings screen to edit. */
    public Draft draft() {
        final Draft draft = new Draft();
        draft.reset(this);
        return draft;
    }

    /** The settings while they are edited. */
    public static final class Draft {
        public boolean enabled;
        public final Set<Integer> ignoredHotbarSlots = new TreeSet<>();
        public final Set<String> excludedItems = new TreeSet<>();

        private Draft() {
        }

        public void reset(RestockConfig config) {
            enabled = config.enabled;
            ignoredHotbarSlots.clear();
            ignoredHotbarSlots.addAll(config.ignoredHotbarSlots);
            excludedItems.clear();
            excludedItems.addAll(config.excludedItems);
        }

        public RestockConfig snapshot() {
            return new RestockConfig(enabled, ignoredHotbarSlots, excludedItems);
        }
    }
}
