// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.world.item.ItemStack;

/**
 * Has no state id, unlike Minecraft's packet, which carries one.
 */
public class ClientboundContainerSetSlotPacket {
    private final int containerId;
    private final int slot;
    private final ItemStack item;

    public ClientboundContainerSetSlotPacket(int containerId, int slot, ItemStack item) {
        this.containerId = containerId;
        this.slot = slot;
        this.item = item;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getItem() {
        return item;
    }
}
