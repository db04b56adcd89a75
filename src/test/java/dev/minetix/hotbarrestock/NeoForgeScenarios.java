/*
 * Reuses two restock scenarios under NeoForge's mixins and tick listener. It also opens the
 * settings screen through the mod container's IConfigScreenFactory extension and checks that the
 * title and buttons render in order.
 */
package dev.minetix.hotbarrestock;

import static dev.minetix.hotbarrestock.Game.MC;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** The restock paths through the NeoForge mixins and tick listener, and the settings screen as NeoForge opens it. */
public final class NeoForgeScenarios {
    /**
     * Only this class's public static methods run under NeoForge, so each reused RestockScenarios
     * case needs a wrapper here.
     */
    public static void useItemRefilledAfterAcknowledgement() throws IOException {
        RestockScenarios.useItemRefilledAfterAcknowledgementFromTheSmallestStack();
    }

    public static void placedBlockRefilledOnlyOnceTheServerReportsTheSlotEmpty() throws IOException {
        RestockScenarios.placedBlockRefilledOnlyOnceTheServerReportsTheSlotEmpty();
    }

    public static void settingsScreenOpensThroughTheExtensionPoint() throws IOException {
        Game.join("stone");
        final ModContainer mod = ModList.get().getModContainerById("hotbarrestock").orElseThrow();
        MC.gui.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        // The screen text is newline-joined, so this checks that the four lines appear together
        // and in this order.
        assertTrue(Game.text().contains("Hotbar Restock\nReset to defaults\nCancel\nSave"), Game.text());
    }
}
