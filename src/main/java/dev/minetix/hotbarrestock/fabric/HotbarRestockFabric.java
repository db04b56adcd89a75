/*
 * Fabric client entry point that, once the client initializes, loads the mod's client
 * configuration from Fabric's standard config directory.
 */
package dev.minetix.hotbarrestock.fabric;

import dev.minetix.hotbarrestock.config.ClientConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class HotbarRestockFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientConfig.initialize(FabricLoader.getInstance().getConfigDir());
    }
}
