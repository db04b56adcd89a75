// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class DataComponents {
    public static final DataComponentType<Component> ITEM_NAME = new DataComponentType<>();
    public static final DataComponentType<Identifier> ITEM_MODEL = new DataComponentType<>();
    /**
     * Empty here, unlike Minecraft's set of default item components.
     */
    public static final DataComponentMap COMMON_ITEM_COMPONENTS = DataComponentMap.builder().build();
}
