// Stand-in for Minecraft.
package net.minecraft.world.inventory;

public class InventoryMenu {
    public int containerId;

    /**
     * Minecraft also counts slot 45 here.
     */
    public static boolean isHotbarSlot(int slot) {
        return slot >= 36 && slot < 45;
    }

    public static int inventorySlot(int menuSlot) {
        return isHotbarSlot(menuSlot) ? menuSlot - 36 : menuSlot;
    }
}
