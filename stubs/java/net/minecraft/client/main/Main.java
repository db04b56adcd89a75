// Stand-in for the game's start (Minecraft): the example, run by either launcher stand-in.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Main {
    /**
     * Arguments are ignored; unlike Minecraft's Main, which starts the game, this runs a fixed
     * demo: it fills three inventory slots, uses an item, acknowledges a block change, ticks
     * twice, then prints the mod's settings screen text from NeoForge or, failing that, Mod Menu.
     */
    public static void main(String[] args) {
        final Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer();
        minecraft.gameMode = new MultiPlayerGameMode();
        final Inventory inventory = minecraft.player.getInventory();
        inventory.setItem(0, pearls(1));
        inventory.setItem(9, pearls(12));
        inventory.setItem(20, pearls(5));
        System.out.println("Hotbar before: " + hotbar(inventory));
        minecraft.gameMode.useItem(minecraft.player, InteractionHand.MAIN_HAND);
        new ClientPacketListener().handleBlockChangedAck(new ClientboundBlockChangedAckPacket(1));
        minecraft.tick();
        minecraft.tick();
        System.out.println("Two ticks later: " + hotbar(inventory));

        final ModContainer mod = ModList.get().getModContainerById("hotbarrestock").orElse(null);
        final Screen screen = mod == null
                ? FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst()
                        .getModConfigScreenFactory().create(null)
                : mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        minecraft.gui.setScreen(screen);
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        System.out.println("Settings screen:");
        graphics.lines.forEach(line -> System.out.println("  " + line));
    }

    private static ItemStack pearls(int count) {
        return new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse("ender_pearl")).orElseThrow(), count);
    }

    private static String hotbar(Inventory inventory) {
        final List<String> slots = new ArrayList<>();
        for (int slot = 0; slot < Inventory.getSelectionSize(); slot++) {
            final ItemStack stack = inventory.getItem(slot);
            slots.add(stack.isEmpty() ? "-" : stack.getCount() + " " + stack.getHoverName().getString());
        }
        return String.join(" | ", slots);
    }
}
