/*
 * Each public static method is a scenario. It joins a fresh player, uses the item in selected slot
 * 0, sends server acknowledgements and slot reports through Game, ticks the client and checks
 * whether slot 0 was refilled from the rest of the inventory. The private helpers build the common
 * start: pearls puts one pearl in slot 0 and eight in slot 9, thrown also uses and acknowledges
 * that pearl, and refilled looks for the eight-stack in slot 0. Together the scenarios pin down
 * the timing (the refill comes on the second tick after the acknowledgement), the smallest-stack
 * choice, what drops or cancels a pending restock, and the expiry.
 */
package dev.minetix.hotbarrestock;

import static dev.minetix.hotbarrestock.Game.MC;
import static dev.minetix.hotbarrestock.Game.SERVER;
import static dev.minetix.hotbarrestock.Game.ack;
import static dev.minetix.hotbarrestock.Game.join;
import static dev.minetix.hotbarrestock.Game.stack;
import static dev.minetix.hotbarrestock.Game.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.minetix.hotbarrestock.config.ClientConfig;
import dev.minetix.hotbarrestock.config.RestockConfig;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundSetPlayerInventoryPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/** The restock paths, and the rules they rest on, as the game drives the mod's mixins. */
public final class RestockScenarios {
    /** One ender pearl in hotbar slot 0, eight more in slot 9. */
    private static Inventory pearls() throws IOException {
        final Inventory inventory = join("ender_pearl");
        inventory.setItem(9, stack("ender_pearl", 8));
        return inventory;
    }

    private static void use() {
        MC.gameMode.useItem(MC.player, InteractionHand.MAIN_HAND);
    }

    /** The pearl in slot 0 thrown, and acknowledged by the server. */
    private static Inventory thrown() throws IOException {
        final Inventory inventory = pearls();
        use();
        ack();
        return inventory;
    }

    private static boolean refilled() {
        // Eight can only come from slot 9's stack moving into the slot that the thrown pearl left
        // empty.
        return MC.player.getInventory().getItem(0).getCount() == 8;
    }

    public static void useItemRefilledAfterAcknowledgementFromTheSmallestStack() throws IOException {
        final Inventory inventory = join("ender_pearl");
        inventory.setItem(9, stack("ender_pearl", 12));
        inventory.setItem(20, stack("ender_pearl", 5));
        inventory.setItem(27, stack("ender_pearl", 5));
        use();
        tick(2);
        assertTrue(inventory.getItem(0).isEmpty(), "refilled before the server's acknowledgement");
        ack();
        tick(1);
        assertTrue(inventory.getItem(0).isEmpty(), "refilled after one empty tick");
        tick(1);
        // Slot 20's five moved into slot 0 (0 becomes 5, 20 becomes 0), while slot 9's twelve and
        // slot 27's five stay. So a five-stack was taken over the twelve, and on the tie between
        // slots 20 and 27, slot 20 was taken.
        assertEquals(List.of(5, 12, 0, 5), Stream.of(0, 9, 20, 27).map(slot -> inventory.getItem(slot).getCount()).toList());
    }

    public static void placedBlockRefilledOnlyOnceTheServerReportsTheSlotEmpty() throws IOException {
        final Inventory inventory = join("torch");
        inventory.setItem(9, stack("torch", 10));
        // Placing a block, unlike using an item, also waits for the server to report slot 0 empty
        // after the acknowledgement.
        MC.gameMode.useItemOn(MC.player, InteractionHand.MAIN_HAND, new BlockHitResult());
        ack();
        // Neither of these two reports counts: the first names slot 36 but with 1 as its first
        // argument, and the second names slot 37. Only the later report (0, 36) lets the refill go
        // ahead.
        SERVER.handleContainerSetSlot(new ClientboundContainerSetSlotPacket(1, 36, ItemStack.EMPTY));
        SERVER.handleContainerSetSlot(new ClientboundContainerSetSlotPacket(0, 37, ItemStack.EMPTY));
        tick(3);
        assertTrue(inventory.getItem(0).isEmpty(), "refilled without the server's report on slot 36");
        SERVER.handleContainerSetSlot(new ClientboundContainerSetSlotPacket(0, 36, ItemStack.EMPTY));
        // Two ticks after that report, slot 9's ten torches fill slot 0.
        tick(2);
        assertEquals(10, inventory.getItem(0).getCount());

        // join resets the player, so this half starts fresh, with three bread in slot 35 as the
        // only spare stack.
        join("bread").setItem(35, stack("bread", 3));
        // Interacting with an entity also waits, here for a player-inventory report of slot 0
        // rather than a container-slot one.
        MC.gameMode.interact(MC.player, new Entity(), new EntityHitResult(), InteractionHand.MAIN_HAND);
        ack();
        tick(3);
        assertTrue(MC.player.getInventory().getItem(0).isEmpty(), "refilled without the server's report");
        SERVER.handleSetPlayerInventory(new ClientboundSetPlayerInventoryPacket(0, ItemStack.EMPTY));
        tick(2);
        assertEquals(3, MC.player.getInventory().getItem(0).getCount());
    }

    public static void nothingTrackedInCreativeNorWhileAScreenIsOpen() throws IOException {
        pearls();
        // Creative mode is on only for the use itself, so this case checks that a use made in
        // creative starts no restock.
        MC.player.creative = true;
        use();
        ack();
        MC.player.creative = false;
        tick(2);
        assertFalse(refilled(), "used in creative");
        thrown();
        // One creative tick while waiting drops the pending restock; switching back and ticking
        // twice does not bring it back.
        MC.player.creative = true;
        tick(1);
        MC.player.creative = false;
        tick(2);
        assertFalse(refilled(), "creative while waiting");
        thrown();
        // A screen open for a single tick while waiting drops the restock the same way.
        MC.gui.setScreen(new ConfirmScreen(answer -> { }, Component.empty(), Component.empty()));
        tick(1);
        MC.gui.setScreen(null);
        tick(2);
        assertFalse(refilled(), "screen");
    }

    public static void anotherItemDropsTheRestockAndTheSameItemForTwoTicksCancelsIt() throws IOException {
        // The same pearl put back for one tick keeps the restock, and for two ticks cancels it:
        // pass 1 expects a refill, pass 2 does not.
        for (int sameItemTicks = 1; sameItemTicks <= 2; sameItemTicks++) {
            final Inventory inventory = thrown();
            inventory.setItem(0, stack("ender_pearl", 1));
            tick(sameItemTicks);
            inventory.setItem(0, ItemStack.EMPTY);
            tick(2);
            assertEquals(sameItemTicks == 1, refilled(), sameItemTicks + " ticks");
        }
        final Inventory inventory = thrown();
        // Even a single tick of a different item drops the restock.
        inventory.setItem(0, stack("stone", 1));
        tick(1);
        inventory.setItem(0, ItemStack.EMPTY);
        tick(2);
        assertFalse(refilled(), "another item");
    }

    public static void noTickCountsWhileTheItemIsStillInUse() throws IOException {
        final Inventory inventory = thrown();
        inventory.setItem(0, stack("ender_pearl", 1));
        // While the hand is marked as using an item, the three ticks with a pearl present do not
        // count toward the two that cancel, so the refill still comes once the slot is empty.
        MC.player.usedItemHand = InteractionHand.MAIN_HAND;
        tick(3);
        MC.player.usedItemHand = null;
        inventory.setItem(0, ItemStack.EMPTY);
        tick(2);
        assertTrue(refilled());
    }

    public static void pendingRestockExpiresAfter300Ticks() throws IOException {
        // With 298 waiting ticks plus the two refill ticks, the refill lands 300 ticks after the
        // use and still happens; with 299 it would land at 301, and it does not.
        for (int wait = 298; wait <= 299; wait++) {
            pearls();
            use();
            tick(wait);
            ack();
            tick(2);
            assertEquals(wait == 298, refilled(), "after " + wait + " ticks");
        }
    }

    public static void noMatchingStackNoSwap() throws IOException {
        final Inventory inventory = join("ender_pearl");
        // Only stacks of the used item are taken; a stack of snowballs does not replace a pearl.
        inventory.setItem(9, stack("snowball", 16));
        use();
        ack();
        tick(2);
        assertTrue(inventory.getItem(0).isEmpty());
        assertEquals(16, inventory.getItem(9).getCount());
    }

    public static void settingsStopTheRestockAlsoWhileItWaits() throws IOException {
        // One case for each setting: restocking off, hotbar slot 1 ignored (the 1-based number of
        // slot 0), and ender pearls excluded by registry id.
        for (RestockConfig settings : List.of(new RestockConfig(false, Set.of(), Set.of()),
                new RestockConfig(true, Set.of(1), Set.of()),
                new RestockConfig(true, Set.of(), Set.of("minecraft:ender_pearl")))) {
            pearls();
            // commit writes into the folder that join gave ClientConfig.initialize, so it must
            // follow join. The first half sets the settings before the use and the second after
            // the acknowledgement, and neither may refill.
            ClientConfig.commit(settings);
            use();
            ack();
            tick(2);
            assertFalse(refilled(), settings::toString);
            thrown();
            ClientConfig.commit(settings);
            tick(2);
            assertFalse(refilled(), () -> "changed while waiting: " + settings);
        }
    }
}
