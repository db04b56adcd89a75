// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>>
        extends AbstractSelectionList<E> {
    protected ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /**
     * Clicks are not forwarded to children here, unlike Minecraft's entries.
     */
    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        public abstract List<? extends AbstractWidget> children();
    }
}
