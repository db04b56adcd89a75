// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Holds only the 36 main slots, unlike Minecraft's inventory, which also covers armour and
     * offhand.
     */
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public static int getSelectionSize() {
        return 9;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < getSelectionSize();
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }
}
