/*
 * Watches the three client interaction paths (using an item on a block, using an item in the air,
 * interacting with an entity) to detect when the last item of a stackable main-hand stack is
 * spent. Each HEAD hook snapshots the held item and its slot, and the matching RETURN hook passes
 * that snapshot to RestockTracker.arm, but only if vanilla reported that the action was consumed.
 * The three fields are per-instance scratch state shared between each HEAD/RETURN pair; they are
 * cleared after every action, so a snapshot never carries over into the next interaction.
 */
package dev.minetix.hotbarrestock.fabric.mixin;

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
     * Single-item copy of the held stack taken before the action runs; it is EMPTY whenever
     * nothing is captured.
     */
    @Unique
    private ItemStack hotbarrestock$stack = ItemStack.EMPTY;

    /**
     * Selected hotbar slot at capture time; -1 means nothing was captured and arming is skipped.
     */
    @Unique
    private int hotbarrestock$slot = -1;

    /**
     * True only for useItem captures; block and entity interactions record false, and the flag is
     * handed to the tracker unchanged.
     */
    @Unique
    private boolean hotbarrestock$actionAckSufficient;

    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void hotbarrestock$beforeUseOn(
            LocalPlayer player, InteractionHand hand, BlockHitResult hit,
            CallbackInfoReturnable<InteractionResult> callbackInfo) {
        hotbarrestock$capture(player, hand, false);
    }

    @Inject(method = "useItemOn", at = @At("RETURN"))
    private void hotbarrestock$afterUseOn(
            LocalPlayer player, InteractionHand hand, BlockHitResult hit,
            CallbackInfoReturnable<InteractionResult> callbackInfo) {
        hotbarrestock$armIfSuccessful(player, callbackInfo.getReturnValue());
    }

    @Inject(method = "useItem", at = @At("HEAD"))
    private void hotbarrestock$beforeUse(
            Player player, InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo) {
        hotbarrestock$capture(player, hand, true);
    }

    @Inject(method = "useItem", at = @At("RETURN"))
    private void hotbarrestock$afterUse(
            Player player, InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo) {
        hotbarrestock$armIfSuccessful(player, callbackInfo.getReturnValue());
    }

    @Inject(method = "interact", at = @At("HEAD"))
    private void hotbarrestock$beforeInteract(
            Player player, Entity entity, EntityHitResult hit, InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo) {
        hotbarrestock$capture(player, hand, false);
    }

    @Inject(method = "interact", at = @At("RETURN"))
    private void hotbarrestock$afterInteract(
            Player player, Entity entity, EntityHitResult hit, InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> callbackInfo) {
        hotbarrestock$armIfSuccessful(player, callbackInfo.getReturnValue());
    }

    @Unique
    private void hotbarrestock$capture(
            Player player, InteractionHand hand, boolean actionAckSufficient) {
        // The snapshot is reset first, so a non-qualifying action can never inherit an earlier
        // capture.
        hotbarrestock$stack = ItemStack.EMPTY;
        hotbarrestock$slot = -1;
        if (hand == InteractionHand.MAIN_HAND && player instanceof LocalPlayer localPlayer) {
            ItemStack stack = localPlayer.getMainHandItem();
            // Only a stackable stack holding exactly one item qualifies: holding one ender pearl
            // is captured, while holding five, or holding an unstackable tool, is not.
            if (stack.getCount() == 1 && stack.isStackable()) {
                // A copy is stored because the live stack may shrink to empty during the action,
                // which would lose the item's identity before the RETURN hook runs.
                hotbarrestock$stack = stack.copyWithCount(1);
                hotbarrestock$slot = localPlayer.getInventory().getSelectedSlot();
                hotbarrestock$actionAckSufficient = actionAckSufficient;
            }
        }
    }

    @Unique
    private void hotbarrestock$armIfSuccessful(Player player, InteractionResult result) {
        // Arming requires a capture from the matching HEAD hook and a result that consumes the
        // action; a failed or passed interaction falls straight through to the reset.
        if (hotbarrestock$slot >= 0
                && result != null
                && result.consumesAction()
                && player instanceof LocalPlayer localPlayer) {
            RestockTracker.arm(
                    localPlayer, hotbarrestock$slot, hotbarrestock$stack, hotbarrestock$actionAckSufficient);
        }
        // The reset runs whether or not arming happened, leaving the fields at their idle values
        // for the next interaction.
        hotbarrestock$stack = ItemStack.EMPTY;
        hotbarrestock$slot = -1;
        hotbarrestock$actionAckSufficient = false;
    }
}
