/*
 * Hooks the end of built-in pack loading so that the mod's own assets are still offered as a
 * client resource pack when Fabric's resource loader module is not installed. Each mod root path
 * that holds an assets/hotbarrestock directory becomes one pack, and the packs are numbered in the
 * order they are registered. When that loader module is present, it is left to register the
 * assets, which avoids a second copy of the same pack.
 */
package dev.minetix.hotbarrestock.fabric.mixin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.resources.ClientPackSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.flag.FeatureFlagSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Registers the mod's own resources as a built-in client pack when Fabric's resource loader is absent. */
@Mixin(BuiltInPackSource.class)
abstract class ClientResourcesMixin {
    @Inject(method = "loadPacks", at = @At("RETURN"))
    private void hotbarrestock$registerOwnResources(Consumer<Pack> packs, CallbackInfo ci) {
        // BuiltInPackSource also backs server data packs, so the instanceof check limits
        // registration to the client resource pack source.
        if (!((Object) this instanceof ClientPackSource)
                || FabricLoader.getInstance().isModLoaded("fabric-resource-loader-v1")) {
            return;
        }
        // The mod container must resolve under this id; otherwise orElseThrow fails pack loading
        // with an exception rather than skipping silently.
        ModContainer mod = FabricLoader.getInstance().getModContainer("hotbarrestock").orElseThrow();
        // The index only advances for roots that are actually registered, so ids stay contiguous:
        // "hotbarrestock/0", "hotbarrestock/1", and so on.
        int index = 0;
        for (Path root : mod.getRootPaths()) {
            if (!Files.isDirectory(root.resolve("assets/hotbarrestock"))) {
                continue; // Never register a built-in pack that contains no resources.
            }
            Component title = Component.literal("Hotbar Restock");
            // The selection config marks the pack as required, places it at the bottom and fixes
            // its position, so users cannot disable or reorder it in the pack screen.
            packs.accept(new Pack(
                    new PackLocationInfo("hotbarrestock/" + index++, title, PackSource.BUILT_IN,
                            Optional.empty()),
                    new PathPackResources.PathResourcesSupplier(root),
                    new Pack.Metadata(title, PackCompatibility.COMPATIBLE,
                            FeatureFlagSet.of(), List.of()),
                    new PackSelectionConfig(true, Pack.Position.BOTTOM, true)));
        }
    }
}
