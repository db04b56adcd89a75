// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

public enum PackCompatibility {
    COMPATIBLE
}
