/*
 * Holds the mod's constant id and display name; the class cannot be instantiated.
 */
package dev.minetix.hotbarrestock;

/** Common mod identity. */
public final class HotbarRestock {
    public static final String MOD_ID = "hotbarrestock";
    public static final String MOD_NAME = "Hotbar Restock";

    private HotbarRestock() {
    }
}
