/*
 * Drives the settings screen as ModMenu's factory builds it, pressing buttons by label and reading
 * back the rendered text, the list rows and the saved settings. open starts each case from
 * settings initialized in a new temp folder, commits any given settings, then sets the screen. The
 * cases cover toggles and Save with a reload, the excluded-items list and its picker, the Cancel
 * and Reset confirmations, read-only and failed saves, and the mod's translation pack.
 */
package dev.minetix.hotbarrestock;

import static dev.minetix.hotbarrestock.Game.MC;
import static dev.minetix.hotbarrestock.Game.press;
import static dev.minetix.hotbarrestock.Game.rows;
import static dev.minetix.hotbarrestock.Game.search;
import static dev.minetix.hotbarrestock.Game.select;
import static dev.minetix.hotbarrestock.Game.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.minetix.hotbarrestock.config.ClientConfig;
import dev.minetix.hotbarrestock.config.RestockConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/** The settings and excluded-items screens, opened through ModMenu as on Fabric. */
public final class ScreenScenarios {
    /** Fresh settings, saved first when given; then the settings screen. */
    private static Path open(RestockConfig... saved) throws IOException {
        final Path config = Files.createTempDirectory("config");
        ClientConfig.initialize(config);
        // Each given config is committed in turn, so with several the last one wins, both on disk
        // and in force.
        for (RestockConfig settings : saved) {
            ClientConfig.commit(settings);
        }
        screen();
        return config;
    }

    private static void screen() {
        // Takes the first modmenu entrypoint and builds the screen with a null parent; the cases
        // then expect closing it to leave no screen open.
        MC.gui.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst()
                .getModConfigScreenFactory().create(null));
    }

    private static void assertShows(String expected) {
        // Uses contains, not equals, so the expected lines must appear together and in order
        // somewhere in the newline-joined screen text.
        assertTrue(text().contains(expected), () -> expected + " not in\n" + text());
    }

    public static void settingsSavedAndReadBack() throws IOException {
        final Path config = open();
        press("Restocking: ON");
        // "3 ✓" is hotbar slot 3 while it is allowed; pressing it marks the slot ignored, shown as
        // "3 ×".
        press("3 ✓");
        assertShows("Restocking: OFF\nHotbar slots\n1 ✓\n2 ✓\n3 ×\n4 ✓");
        press("Save");
        assertNull(MC.gui.screen());
        // Reading the folder again proves that Save wrote the file: restocking off, slot 3
        // ignored, nothing excluded.
        ClientConfig.initialize(config);
        assertEquals(new RestockConfig(false, Set.of(3), Set.of()), ClientConfig.active());
    }

    public static void excludedItemsPickedSearchedRemovedAndHandedBack() throws IOException {
        open();
        press("Excluded items: 0");
        assertShows("No items are excluded.");
        press("Add…");
        // The picker lists all five items, each row as display name then registry id, in
        // alphabetical order.
        assertEquals(List.of("Bread minecraft:bread", "Ender Pearl minecraft:ender_pearl", "Snowball minecraft:snowball",
                "Stone minecraft:stone", "Torch minecraft:torch"), rows());
        select("Torch");
        press("Add Selected");
        press("Add…");
        select("Ender Pearl");
        press("Add Selected");
        // Each item took its own Add… round; Torch was added first yet is listed second.
        assertEquals(List.of("Ender Pearl minecraft:ender_pearl", "Torch minecraft:torch"), rows());
        // The search ignores case and matches either the display name, as with "PEARL", or the
        // full id, as with "minecraft:torch".
        search("PEARL");
        assertEquals(List.of("Ender Pearl minecraft:ender_pearl"), rows());
        search("minecraft:torch");
        select("Torch");
        press("Remove");
        // Removing the only match empties the filtered list; clearing the search then shows the
        // one item left.
        assertShows("No matching items.");
        search("");
        assertEquals(List.of("Ender Pearl minecraft:ender_pearl"), rows());
        press("Done");
        // Done hands the edited list back to the settings screen, whose button now counts one.
        assertShows("Excluded items: 1");
    }

    public static void pickerMarksExcludedItemsAndListNamesUnknownOnes() throws IOException {
        // "gone:item" names no registered item, yet it stays in the list, shown as unknown and
        // listed first.
        open(new RestockConfig(true, Set.of(), Set.of("minecraft:stone", "gone:item")));
        press("Excluded items: 2");
        assertEquals(List.of("Unknown item (gone:item) gone:item", "Stone minecraft:stone"), rows());
        press("Add…");
        // In the picker an excluded item stays listed but is marked, and selecting it leaves Add
        // Selected inactive.
        assertShows("Stone (already excluded)\nminecraft:stone");
        select("Stone");
        assertFalse(Game.button("Add Selected").active);
    }

    public static void cancelClosesAtOnceOrAsksBeforeDiscarding() throws IOException {
        open();
        // With nothing changed, Cancel closes the screen at once.
        press("Cancel");
        assertNull(MC.gui.screen());
        open();
        press("Restocking: ON");
        press("Cancel");
        assertShows("Discard changes?\nYour changes have not been saved.");
        // No returns to the settings screen with the unsaved change still in place.
        press("No");
        assertShows("Restocking: OFF");
        press("Cancel");
        press("Yes");
        assertNull(MC.gui.screen());
        open();
        press("Excluded items: 0");
        press("Add…");
        select("Bread");
        press("Add Selected");
        // Cancel on the excluded-items list, then Yes, discards the added Bread and returns to the
        // settings screen with the count still 0.
        press("Cancel");
        press("Yes");
        assertShows("Excluded items: 0");
    }

    public static void resetAsksAndChangesOnlyTheDraft() throws IOException {
        final RestockConfig saved = new RestockConfig(false, Set.of(2), Set.of("minecraft:torch"));
        open(saved);
        press("Reset to defaults");
        assertShows("Reset to defaults\nReset all settings to their defaults?");
        press("Yes");
        assertShows("Restocking: ON\nHotbar slots\n1 ✓\n2 ✓");
        assertShows("Excluded items: 0");
        // Reset changed only the screen's draft; the saved settings stay in force.
        assertEquals(saved, ClientConfig.active());
    }

    public static void unreadableFileTurnsSaveOffAndAFailedSaveShowsAnError() throws IOException {
        final Path config = Files.createTempDirectory("config");
        // "maybe" is neither true nor false, so initialize keeps the defaults and makes the
        // settings read-only.
        Files.writeString(config.resolve("hotbarrestock.properties"), "enabled=maybe\n");
        ClientConfig.initialize(config);
        screen();
        assertShows("The settings file could not be read");
        press("Restocking: ON");
        // Save on read-only settings leaves the screen open with the edit and the file unchanged.
        press("Save");
        assertShows("Restocking: OFF");
        assertEquals("enabled=maybe\n", Files.readString(config.resolve("hotbarrestock.properties")));

        open();
        // The config folder is now a regular file, so creating the directories under it fails on
        // save. The error is shown and the defaults stay in force, because commit only replaces
        // them after the move.
        ClientConfig.initialize(Files.createTempFile("config", ".file"));
        press("Restocking: ON");
        press("Save");
        assertShows("The settings could not be saved.");
        assertEquals(RestockConfig.DEFAULTS, ClientConfig.active());
    }

    public static void ownPackServesTheTranslationsWithoutFabricApi() {
        // Without Fabric API the mod's own pack is listed after vanilla; with it,
        // FabricApiScenarios expects vanilla alone.
        assertEquals(List.of("vanilla", "hotbarrestock/0"), Game.packIds());
    }
}
