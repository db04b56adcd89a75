// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundSetPlayerInventoryPacket;
import net.minecraft.world.inventory.InventoryMenu;

public class ClientPacketListener {
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        final LocalPlayer player = Minecraft.getInstance().player;
        if (packet.getContainerId() == player.inventoryMenu.containerId) {
            player.getInventory().setItem(InventoryMenu.inventorySlot(packet.getSlot()), packet.getItem());
        }
    }

    public void handleSetPlayerInventory(ClientboundSetPlayerInventoryPacket packet) {
        Minecraft.getInstance().player.getInventory().setItem(packet.slot(), packet.contents());
    }

    /**
     * Empty in this stub, while Minecraft uses this packet to acknowledge the client's
     * block-change prediction sequence.
     */
    public void handleBlockChangedAck(ClientboundBlockChangedAckPacket packet) {
    }
}
