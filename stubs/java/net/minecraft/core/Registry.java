// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public void register(Identifier id, T value, DataComponentMap components) {
        holders.put(id, new Holder.Reference<>(new ResourceKey<>(id), value, components));
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return holders.values().stream().map(holder -> Map.entry(holder.key(), holder.value()))
                .collect(Collectors.toSet());
    }

    public boolean containsKey(Identifier id) {
        return holders.containsKey(id);
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(holders.get(id));
    }

    /**
     * Throws for a value that was never registered, unlike Minecraft, whose getKey returns null.
     */
    public Identifier getKey(T value) {
        return holders.values().stream().filter(holder -> holder.value() == value)
                .findFirst().orElseThrow().key().identifier();
    }
}
