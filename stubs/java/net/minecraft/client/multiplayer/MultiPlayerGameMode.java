// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        return use(player, hand);
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        return use(player, hand);
    }

    public InteractionResult interact(Player player, Entity entity, EntityHitResult hit, InteractionHand hand) {
        return use(player, hand);
    }

    /**
     * Every use here only takes one item from a non-empty main-hand stack, while Minecraft sends
     * packets and runs the item's, block's or entity's own logic.
     */
    private static InteractionResult use(Player player, InteractionHand hand) {
        final ItemStack stack = player.getMainHandItem();
        if (hand != InteractionHand.MAIN_HAND || stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        final Inventory inventory = player.getInventory();
        final int from = InventoryMenu.inventorySlot(slot);
        final ItemStack moved = inventory.getItem(from);
        inventory.setItem(from, inventory.getItem(button));
        inventory.setItem(button, moved);
    }
}
