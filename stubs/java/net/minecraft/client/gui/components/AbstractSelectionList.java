// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> children = new ArrayList<>();
    private final int defaultEntryHeight;
    private double scrollAmount;
    private E selected;

    protected AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int defaultEntryHeight) {
        super(y, width, height, Component.empty());
        this.defaultEntryHeight = defaultEntryHeight;
    }

    public List<E> children() {
        return children;
    }

    public int getRowWidth() {
        return 220;
    }

    /**
     * Positions are fixed when an entry is added: the first sits at the list's y minus the scroll
     * amount, each later one right below the last, so a later setScrollAmount moves nothing,
     * unlike Minecraft, which repositions rows on scroll.
     */
    public int getNextY() {
        return children.isEmpty() ? getY() - (int) scrollAmount
                : children.getLast().getY() + children.getLast().getHeight();
    }

    protected void addEntry(E entry, int height) {
        entry.list = this;
        entry.y = getNextY();
        entry.height = height;
        children.add(entry);
    }

    protected void addEntry(E entry) {
        addEntry(entry, defaultEntryHeight);
    }

    public void replaceEntries(Collection<E> entries) {
        children.clear();
        entries.forEach(this::addEntry);
    }

    public double scrollAmount() {
        return scrollAmount;
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = scrollAmount;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    public void setFocused(E entry) {
        if (entry != null) {
            setSelected(entry);
        }
    }

    /**
     * Only y is tested, with no check of x against the row or the list's bounds as Minecraft does,
     * so any point in a row's height hits it.
     */
    private E entryAt(double y) {
        return children.stream().filter(entry -> y >= entry.y && y < entry.y + entry.height).findFirst().orElse(null);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        final E entry = event.button() == 0 ? entryAt(event.y()) : null;
        if (entry != null && entry.mouseClicked(event, doubleClick)) {
            setFocused(entry);
            return true;
        }
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        final E hovered = entryAt(mouseY);
        // Every entry is drawn, with no clipping to the list's visible area as in Minecraft.
        children.forEach(entry -> entry.extractContent(graphics, mouseX, mouseY, entry == hovered, partialTick));
    }

    public abstract static class Entry<E extends Entry<E>> {
        AbstractSelectionList<E> list;
        int y;
        int height;

        public int getY() {
            return y;
        }

        public int getHeight() {
            return height;
        }

        public int getContentX() {
            return (list.width - list.getRowWidth()) / 2 + 2;
        }

        public int getContentY() {
            return y + 2;
        }

        public int getContentWidth() {
            return list.getRowWidth() - 4;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick);

        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            return false;
        }

        public boolean keyPressed(KeyEvent event) {
            return false;
        }
    }
}
