/*
 * Feeds server-confirmed inventory state into RestockTracker by hooking three client packet
 * handlers at their return, after vanilla has applied each update. Hotbar slot changes arrive
 * either as container slot updates for the player's own inventory menu or as direct
 * player-inventory updates, and both end in confirmServerSlot with a hotbar index and the new
 * stack. A block-change acknowledgement signals that the server has processed a pending action,
 * with no slot data attached.
 */
package dev.minetix.hotbarrestock.fabric.mixin;

import dev.minetix.hotbarrestock.RestockTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundSetPlayerInventoryPacket;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
abstract class ClientPacketListenerMixin {

    @Inject(method = "handleContainerSetSlot", at = @At("RETURN"))
    private void hotbarrestock$confirmContainerSlot(
            ClientboundContainerSetSlotPacket packet, CallbackInfo callbackInfo) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only updates to the player's own inventory menu count; slot packets for any other open
        // container use that container's numbering and are ignored.
        if (minecraft.player != null
                && packet.getContainerId() == minecraft.player.inventoryMenu.containerId
                && InventoryMenu.isHotbarSlot(packet.getSlot())) {
            // Menu slot numbers are converted to hotbar indices by subtracting 36, so menu slot 36
            // becomes index 0 and slot 40 becomes index 4.
            RestockTracker.confirmServerSlot(packet.getSlot() - 36, packet.getItem());
        }
    }

    @Inject(method = "handleSetPlayerInventory", at = @At("RETURN"))
    private void hotbarrestock$confirmPlayerSlot(
            ClientboundSetPlayerInventoryPacket packet, CallbackInfo callbackInfo) {
        // This packet already carries an inventory index, so it is passed on without the menu
        // offset.
        RestockTracker.confirmServerSlot(packet.slot(), packet.contents());
    }

    @Inject(method = "handleBlockChangedAck", at = @At("RETURN"))
    private void hotbarrestock$confirmActionProcessed(
            ClientboundBlockChangedAckPacket packet, CallbackInfo callbackInfo) {
        RestockTracker.confirmServerActionProcessed();
    }
}
