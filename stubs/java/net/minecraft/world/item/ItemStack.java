// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Holder<Item> item;
    private int count;

    public ItemStack(Holder<Item> item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Throws for EMPTY, whose holder is null, while Minecraft's ItemStack returns air for empty
     * stacks.
     */
    public Item getItem() {
        return item.value();
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean isStackable() {
        return getItem().getDefaultMaxStackSize() > 1;
    }

    public ItemStack copyWithCount(int newCount) {
        return isEmpty() ? EMPTY : new ItemStack(item, newCount);
    }

    public Component getHoverName() {
        return item.components().get(DataComponents.ITEM_NAME);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.isEmpty() ? b.isEmpty()
                : !b.isEmpty() && a.getItem() == b.getItem() && a.item.components().equals(b.item.components());
    }
}
