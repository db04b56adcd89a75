/*
 * Helpers the scenarios share to drive the one running client. join, stack, ack and tick set up a
 * fresh player and settings, build item stacks, send a block-change acknowledgement and advance
 * client ticks, and packIds lists the client's packs. The screen helpers render the current screen
 * to newline-joined text and find its widgets, looking inside list rows. With them, tests press
 * buttons by label, type a search and click list rows by their narrated text.
 */
package dev.minetix.hotbarrestock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.minetix.hotbarrestock.config.ClientConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.ClientPackSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** The tests' part of the host. */
final class Game {
    /**
     * Shared by every helper and scenario; join replaces its player, game mode and screen, but not
     * other state.
     */
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * One listener receives every server packet the scenarios send.
     */
    static final ClientPacketListener SERVER = new ClientPacketListener();

    /** A new player with one {@code id} in the selected hotbar slot 0, and the settings at their defaults. */
    static Inventory join(String id) throws IOException {
        // A new, empty temp folder holds no settings file, so initialize leaves the defaults in
        // force.
        ClientConfig.initialize(Files.createTempDirectory("config"));
        // Closes any screen an earlier scenario left open before the new player joins.
        MC.gui.setScreen(null);
        MC.player = new LocalPlayer();
        MC.gameMode = new MultiPlayerGameMode();
        MC.player.getInventory().setItem(0, stack(id, 1));
        return MC.player.getInventory();
    }

    static ItemStack stack(String id, int count) {
        // Ids without a namespace, such as "torch", parse under minecraft; an unknown id throws
        // from orElseThrow instead of giving an empty stack.
        return new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse(id)).orElseThrow(), count);
    }

    static void ack() {
        SERVER.handleBlockChangedAck(new ClientboundBlockChangedAckPacket(1));
    }

    static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            MC.tick();
        }
    }

    static List<String> packIds() {
        final List<String> ids = new ArrayList<>();
        // Collects the id of each pack the client pack source offers, in the order offered.
        new ClientPackSource().loadPacks(pack -> ids.add(pack.location().id()));
        return ids;
    }

    static String text() {
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Renders at mouse 0,0 with partial tick 0; the lines the extractor records are joined
        // with newlines, and assertShows matches against that text.
        MC.gui.screen().extractRenderState(graphics, 0, 0, 0);
        return String.join("\n", graphics.lines);
    }

    private static Stream<AbstractWidget> widgets() {
        // A ContainerObjectSelectionList is replaced by the widgets of its rows, so buttons inside
        // WidgetList rows are found like top-level ones; only this one level is flattened.
        return MC.gui.screen().children().stream().flatMap(widget -> widget instanceof ContainerObjectSelectionList<?> list
                ? list.children().stream().flatMap(row -> row.children().stream()) : Stream.of(widget));
    }

    static Button button(String label) {
        // Needs the exact label; the first match wins, and a miss fails with the screen's text so
        // the message shows what was there.
        return widgets().filter(widget -> widget instanceof Button && widget.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow(() -> new AssertionError(label + " in\n" + text()));
    }

    static void press(String label) {
        button(label).onPress();
    }

    static void search(String query) {
        // setValue replaces the whole text, so an empty query clears the search.
        widgets().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().setValue(query);
    }

    private static ObjectSelectionList<?> list() {
        // An ObjectSelectionList is not a ContainerObjectSelectionList, so widgets() leaves it
        // unflattened and it can be found here as a widget; the first one is used.
        return (ObjectSelectionList<?>) widgets().filter(ObjectSelectionList.class::isInstance).findFirst().orElseThrow();
    }

    static List<String> rows() {
        // Each row is identified by its narration, such as "Torch minecraft:torch".
        return list().children().stream().map(row -> row.getNarration().getString()).toList();
    }

    static void select(String name) {
        final ObjectSelectionList<?> list = list();
        final List<String> rows = rows();
        // Takes the first row whose text starts with name; indexOf then gives its position, which
        // also indexes list.children().
        final int row = rows.indexOf(rows.stream().filter(text -> text.startsWith(name)).findFirst().orElseThrow());
        // Clicks at x 100, one pixel below the row's top, with button 0, and fails if the list
        // does not take the click.
        assertTrue(list.mouseClicked(new MouseButtonEvent(100, list.children().get(row).getY() + 1, 0), false));
    }
}
