// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    DataComponentMap components();

    static <T> Holder<T> direct(T value, DataComponentMap components) {
        return new Direct<>(value, components);
    }

    record Direct<T>(T value, DataComponentMap components) implements Holder<T> {
    }

    record Reference<T>(ResourceKey<T> key, T value, DataComponentMap components) implements Holder<T> {
        public boolean areComponentsBound() {
            return components != null;
        }
    }
}
