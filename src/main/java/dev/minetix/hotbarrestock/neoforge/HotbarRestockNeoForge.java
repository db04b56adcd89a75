/*
 * Client-only NeoForge entry point that wires the restock logic into the game. It loads the client
 * config from the platform's config directory, offers a settings screen from the mod list, and
 * calls RestockTracker once at the end of every client tick.
 */
package dev.minetix.hotbarrestock.neoforge;

import dev.minetix.hotbarrestock.RestockTracker;
import dev.minetix.hotbarrestock.client.config.RestockConfigScreen;
import dev.minetix.hotbarrestock.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "hotbarrestock", dist = Dist.CLIENT)
public final class HotbarRestockNeoForge {
    public HotbarRestockNeoForge(ModContainer container) {
        // Runs before the tick listener is registered, so the config is already loaded by the time
        // any tick handler or screen can read it.
        ClientConfig.initialize(FMLPaths.CONFIGDIR.get());
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mod, parent) -> new RestockConfigScreen(parent)
        );
        NeoForge.EVENT_BUS.addListener(HotbarRestockNeoForge::afterClientTick);
    }

    private static void afterClientTick(ClientTickEvent.Post event) {
        RestockTracker.tick(Minecraft.getInstance());
    }
}
