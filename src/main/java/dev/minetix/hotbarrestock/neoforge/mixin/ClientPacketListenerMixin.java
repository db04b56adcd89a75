/*
 * Hooks the client's packet handling so that RestockTracker learns what the server has confirmed.
 * Each injection runs at RETURN, after the vanilla handler has applied the packet locally. It then
 * forwards either the contents of one hotbar slot or a signal that an action was acknowledged.
 */
package dev.minetix.hotbarrestock.neoforge.mixin;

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
    private void hotbarrestock$confirmContainerSlot(ClientboundContainerSetSlotPacket packet, CallbackInfo callbackInfo) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only packets for the player's own inventory menu count. In that menu the hotbar occupies
        // slots 36 to 44, so subtracting 36 gives the 0–8 hotbar index; for example, menu slot 38
        // becomes index 2.
        if (minecraft.player != null
                && packet.getContainerId() == minecraft.player.inventoryMenu.containerId
                && InventoryMenu.isHotbarSlot(packet.getSlot())) {
            RestockTracker.confirmServerSlot(packet.getSlot() - 36, packet.getItem());
        }
    }

    @Inject(method = "handleSetPlayerInventory", at = @At("RETURN"))
    private void hotbarrestock$confirmPlayerSlot(ClientboundSetPlayerInventoryPacket packet, CallbackInfo callbackInfo) {
        // This packet addresses the player inventory directly, so its slot index is passed
        // unchanged and without the hotbar check used above.
        RestockTracker.confirmServerSlot(packet.slot(), packet.contents());
    }

    @Inject(method = "handleBlockChangedAck", at = @At("RETURN"))
    private void hotbarrestock$confirmActionProcessed(ClientboundBlockChangedAckPacket packet, CallbackInfo callbackInfo) {
        // A block-change acknowledgement carries no slot data, so only the fact that the server
        // processed an action is reported.
        RestockTracker.confirmServerActionProcessed();
    }
}
