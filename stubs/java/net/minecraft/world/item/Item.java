// Stand-in for Minecraft.
package net.minecraft.world.item;

/**
 * Built from two plain values, not from Minecraft's Item.Properties.
 */
public class Item {
    private final String descriptionId;
    private final int maxStackSize;

    public Item(String descriptionId, int maxStackSize) {
        this.descriptionId = descriptionId;
        this.maxStackSize = maxStackSize;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }
}
