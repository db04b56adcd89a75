// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.world.flag.FeatureFlagSet;

public record Pack(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources, Metadata metadata,
        PackSelectionConfig selectionConfig) {
    public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures,
            List<String> overlays) {
    }

    public enum Position {
        TOP, BOTTOM
    }
}
