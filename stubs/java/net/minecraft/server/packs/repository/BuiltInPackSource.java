// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public abstract class BuiltInPackSource {
    /**
     * Adds only the vanilla pack, unlike Minecraft, which also lists its bundled packs.
     */
    public void loadPacks(Consumer<Pack> packs) {
        packs.accept(createVanillaPack());
    }

    protected abstract Pack createVanillaPack();
}
