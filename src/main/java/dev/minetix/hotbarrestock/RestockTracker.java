package dev.minetix.hotbarrestock;

import dev.minetix.hotbarrestock.config.ClientConfig;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

/**
 * Tracks the last item of a hotbar stack per slot and refills the slot from the main inventory once
 * the server confirmed that the stack was used up.
 */
public final class RestockTracker {
    /**
     * The main inventory starts right after the hotbar. The scan covers that index up to 35,
     * because the upper bound 36 is exclusive.
     */
    private static final int FIRST_MAIN_INVENTORY_SLOT = Inventory.getSelectionSize();
    private static final int MAIN_INVENTORY_END = 36;
    private static final int EMPTY_CONFIRMATION_TICKS = 2;
    private static final int PENDING_TIMEOUT_TICKS = 300;

    /**
     * Holds one entry per hotbar slot, indexed by slot. Null means the slot is not tracked.
     */
    private static final PendingRestock[] PENDING = new PendingRestock[Inventory.getSelectionSize()];
    private static LocalPlayer trackedPlayer;

    private RestockTracker() {
    }

    /** Captures a local use attempt; {@code actionAckSufficient} selects the server evidence type. */
    public static void arm(LocalPlayer player, int hotbarSlot, ItemStack usedStack, boolean actionAckSufficient) {
        if (player.isCreative() || player.isSpectator() || !Inventory.isHotbarSlot(hotbarSlot)) {
            return;
        }

        // Only the last item of a stackable stack is tracked, because a count of 1 means this use
        // can empty the slot.
        if (usedStack.getCount() != 1 || !usedStack.isStackable() || !ClientConfig.allows(hotbarSlot, usedStack)) {
            return;
        }

        // Entries captured for a different player object are discarded before arming.
        if (trackedPlayer != player) {
            reset(player);
        }

        // The template is a single-item copy, and later matches compare item and components, never
        // count. Re-arming a slot replaces its earlier entry.
        PENDING[hotbarSlot] = new PendingRestock(usedStack.copyWithCount(1), actionAckSufficient);
    }

    /** Confirms every pending restock for which a processed server action is sufficient evidence. */
    public static void confirmServerActionProcessed() {
        // Entries armed with actionAckSufficient false wait for confirmServerSlot instead.
        for (final PendingRestock pending : PENDING) {
            if (pending != null && pending.actionAckSufficient) {
                pending.serverConfirmed = true;
            }
        }
    }

    /** Confirms a slot once the server reports it empty. */
    public static void confirmServerSlot(int hotbarSlot, ItemStack serverStack) {
        // Only an empty server stack counts as proof. A non-empty report leaves the entry as it is
        // and does not cancel it.
        if (!Inventory.isHotbarSlot(hotbarSlot) || !serverStack.isEmpty()) {
            return;
        }

        final PendingRestock pending = PENDING[hotbarSlot];
        if (pending != null) {
            pending.serverConfirmed = true;
        }
    }

    /**
     * Runs one client tick. A confirmed slot must stay empty for two ticks before it is refilled;
     * a matching stack that is seen again for two ticks cancels the restock.
     */
    public static void tick(Minecraft minecraft) {
        final LocalPlayer player = minecraft.player;
        if (player == null || minecraft.gameMode == null) {
            reset(null);
            return;
        }

        // The reset has just cleared every entry, so this tick has nothing to process.
        if (trackedPlayer != player) {
            reset(player);
            return;
        }

        if (player.isCreative() || player.isSpectator()) {
            clearPending();
            return;
        }

        // Pending restocks are dropped while any screen is open.
        if (minecraft.gui.screen() != null) {
            clearPending();
            return;
        }

        final Inventory inventory = player.getInventory();
        for (int hotbarSlot = 0; hotbarSlot < PENDING.length; hotbarSlot++) {
            final PendingRestock pending = PENDING[hotbarSlot];
            if (pending == null) {
                continue;
            }

            // Age grows on every processed tick, including while waiting for the server. 300 ticks
            // is 15 seconds at 20 ticks per second.
            if (++pending.age > PENDING_TIMEOUT_TICKS) {
                PENDING[hotbarSlot] = null;
                continue;
            }

            final ItemStack current = inventory.getItem(hotbarSlot);

            if (!current.isEmpty()) {
                // A different item in the slot means the slot was filled by something else, so the
                // restock is dropped.
                if (!ItemStack.isSameItemSameComponents(current, pending.template)) {
                    PENDING[hotbarSlot] = null;
                } else if (player.isUsingItem() && player.getUsedItemHand() == InteractionHand.MAIN_HAND
                        && inventory.getSelectedSlot() == hotbarSlot) {
                    // The item is still being used from this slot, so it is not consumed yet.
                    pending.nonEmptyTicks = 0;
                    pending.emptyTicks = 0;
                } else if (++pending.nonEmptyTicks >= EMPTY_CONFIRMATION_TICKS) {
                    PENDING[hotbarSlot] = null;
                } else {
                    // Refilling requires consecutive empty ticks, so the count restarts whenever
                    // the slot is seen non-empty.
                    pending.emptyTicks = 0;
                }
                continue;
            }

            // Empty ticks only count after confirmation, so the slot must stay empty for two ticks
            // after the server proof.
            if (!pending.serverConfirmed || ++pending.emptyTicks < EMPTY_CONFIRMATION_TICKS) {
                continue;
            }

            // Re-check the user-editable matcher at restore time so changes made while waiting for
            // server proof are never ignored.
            if (!ClientConfig.allows(hotbarSlot, pending.template)) {
                PENDING[hotbarSlot] = null;
                continue;
            }

            final int replacementSlot = findSmallestMatchingStack(inventory, pending.template);
            // The entry is cleared before the swap, so a missing replacement or a rejected swap is
            // never retried.
            PENDING[hotbarSlot] = null;
            if (replacementSlot != -1) {
                // SWAP with the hotbar index as the button exchanges the main slot with the empty
                // hotbar slot.
                minecraft.gameMode.handleContainerInput(player.inventoryMenu.containerId, replacementSlot, hotbarSlot,
                        ContainerInput.SWAP, player);
            }
        }
    }

    /**
     * Picks the smallest matching stack so larger stacks stay whole. The strict < keeps the lowest
     * slot on ties, and the method returns -1 when nothing matches.
     */
    static int findSmallestMatchingStack(Inventory inventory, ItemStack template) {
        int selectedSlot = -1;
        int selectedCount = Integer.MAX_VALUE;

        for (int slot = FIRST_MAIN_INVENTORY_SLOT; slot < MAIN_INVENTORY_END; slot++) {
            final ItemStack candidate = inventory.getItem(slot);
            if (!candidate.isEmpty() && candidate.getCount() < selectedCount
                    && ItemStack.isSameItemSameComponents(candidate, template)) {
                selectedSlot = slot;
                selectedCount = candidate.getCount();
            }
        }

        return selectedSlot;
    }

    /**
     * Passing null also forgets the tracked player.
     */
    private static void reset(LocalPlayer player) {
        trackedPlayer = player;
        clearPending();
    }

    /** Discards all pending restocks. */
    public static void clearPending() {
        Arrays.fill(PENDING, null);
    }

    private static final class PendingRestock {
        private final ItemStack template;
        private final boolean actionAckSufficient;
        private int age;
        private int emptyTicks;
        private int nonEmptyTicks;
        private boolean serverConfirmed;

        private PendingRestock(ItemStack template, boolean actionAckSufficient) {
            this.template = template;
            this.actionAckSufficient = actionAckSufficient;
        }
    }
}
