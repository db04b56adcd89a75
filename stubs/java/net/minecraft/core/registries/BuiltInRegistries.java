// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        // Only these six items exist in this stub, unlike Minecraft's full item registry.
        item("air", "block", 64);
        item("stone", "block", 64);
        item("torch", "block", 64);
        item("bread", "item", 64);
        item("ender_pearl", "item", 16);
        item("snowball", "item", 16);
    }

    private static void item(String path, String kind, int maxStackSize) {
        final Item item = new Item(kind + ".minecraft." + path, maxStackSize);
        ITEM.register(Identifier.parse(path), item, DataComponentMap.builder()
                .addAll(DataComponents.COMMON_ITEM_COMPONENTS)
                .set(DataComponents.ITEM_NAME, Component.translatable(item.getDescriptionId()))
                .build());
    }
}
