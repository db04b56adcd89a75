// Stand-in for Minecraft.
package net.minecraft.client.resources;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.flag.FeatureFlagSet;

/**
 * Builds the vanilla pack from a /vanilla folder on the class path, where Minecraft reads the
 * game's own bundled resources.
 */
public class ClientPackSource extends BuiltInPackSource {
    @Override
    protected Pack createVanillaPack() {
        final Component title = Component.literal("Minecraft");
        return new Pack(new PackLocationInfo("vanilla", title, PackSource.BUILT_IN, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(Path.of(URI.create(getClass().getResource("/vanilla").toString()))),
                new Pack.Metadata(title, PackCompatibility.COMPATIBLE, FeatureFlagSet.of(), List.of()),
                new PackSelectionConfig(true, Pack.Position.TOP, true));
    }
}
