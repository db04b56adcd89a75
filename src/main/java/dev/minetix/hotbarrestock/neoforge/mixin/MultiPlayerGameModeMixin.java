/*
 * Detects when a successful item use, block use or entity interaction is made with the last item
 * of a stackable main-hand stack, and arms RestockTracker for that hotbar slot. Each wrapped
 * method is bracketed: the HEAD injection snapshots the item and the selected slot into
 * per-instance fields, and the RETURN injection arms the tracker only if the result consumed the
 * action, then clears the snapshot. The fields therefore carry state only between the two halves
 * of a single call.
 */
package dev.minetix.hotbarrestock.neoforge.mixin;

import dev.minetix.hotbarrestock.RestockTracker;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
abstract class MultiPlayerGameModeMixin {
    /**
     * Single-item copy of the held stack, taken before the action can consume the original.
     */
    @Unique
    private ItemStack hotbarrestock$stack = ItemStack.EMPTY;

    /**
     * Selected hotbar index at capture time; -1 means nothing was captured, which is what the arm
     * step tests.
     */
    @Unique
    private int hotbarrestock$slot = -1;

    /**
     * True only for useItem captures; block and entity interactions pass false.
     */
    @Unique
    private boolean hotbarrestock$actionAckSufficient;

    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void hotbarrestock$beforeUseOn(
            LocalPlayer player,
            InteractionHand hand,
            BlockHitResult hit,
            CallbackInfoReturnable<InteractionResult> callbackInfo
    ) {
        hotbarrestock$capture(player, hand, false);
    }

    @Inject(method = "useItemOn", at = @At("RETURN"))
    private void hotbarrestock$afterUseOn(
            LocalPlayer player,
            InteractionHand hand,
            BlockHitResult hit,
            CallbackInfoReturnable<InteractionResult> callbackInfo
    ) {
        hotbarrestock$armIfSuccessful(player, callbackInfo.getReturnValue());
    }

    @Inject(method = "useItem", at = @At("HEAD"))
    private void hotbarrestock$beforeUse(
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo
    ) {
        hotbarrestock$capture(player, hand, true);
    }

    @Inject(method = "useItem", at = @At("RETURN"))
    private void hotbarrestock$afterUse(
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo
    ) {
        hotbarrestock$armIfSuccessful(player, callbackInfo.getReturnValue());
    }

    @Inject(method = "interact", at = @At("HEAD"))
    private void hotbarrestock$beforeInteract(
            Player player,
            Entity entity,
            EntityHitResult hit,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo
    ) {
        hotbarrestock$capture(player, hand, false);
    }

    @Inject(method = "interact", at = @At("RETURN"))
    private void hotbarrestock$afterInteract(
            Player player,
            Entity entity,
            EntityHitResult hit,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo
    ) {
        hotbarrestock$armIfSuccessful(player, callbackInfo.getReturnValue());
    }

    @Unique
    private void hotbarrestock$capture(Player player, InteractionHand hand, boolean actionAckSufficient) {
        // Resets first so that a snapshot left from an earlier call can never be armed by this
        // one.
        hotbarrestock$stack = ItemStack.EMPTY;
        hotbarrestock$slot = -1;

        if (hand != InteractionHand.MAIN_HAND || !(player instanceof LocalPlayer localPlayer)) {
            return;
        }

        ItemStack stack = localPlayer.getMainHandItem();
        // Only a stack of exactly one stackable item qualifies, such as the last block of a stack.
        // A tool with count 1 is skipped because it is not stackable, and so is a stack of two.
        if (stack.getCount() == 1 && stack.isStackable()) {
            hotbarrestock$stack = stack.copyWithCount(1);
            hotbarrestock$slot = localPlayer.getInventory().getSelectedSlot();
            hotbarrestock$actionAckSufficient = actionAckSufficient;
        }
    }

    @Unique
    private void hotbarrestock$armIfSuccessful(Player player, InteractionResult result) {
        // Arms only when a slot was captured and the returned result consumes the action, so a
        // pass or a failed use starts no restock.
        if (hotbarrestock$slot >= 0
                && result != null
                && result.consumesAction()
                && player instanceof LocalPlayer localPlayer) {
            RestockTracker.arm(localPlayer, hotbarrestock$slot, hotbarrestock$stack, hotbarrestock$actionAckSufficient);
        }

        // Cleared whether or not arming happened, leaving the next capture to start from the empty
        // state.
        hotbarrestock$stack = ItemStack.EMPTY;
        hotbarrestock$slot = -1;
        hotbarrestock$actionAckSufficient = false;
    }
}
