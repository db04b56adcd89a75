// Stand-in for Minecraft.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.minecraft.client.gui.components.AbstractWidget;

public final class LinearLayout implements LayoutElement {
    private final boolean vertical;
    private final List<LayoutElement> children = new ArrayList<>();
    private int spacing;

    private LinearLayout(boolean vertical) {
        this.vertical = vertical;
    }

    public static LinearLayout vertical() {
        return new LinearLayout(true);
    }

    public static LinearLayout horizontal() {
        return new LinearLayout(false);
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LinearLayout defaultCellSetting() {
        return this;
    }

    public LinearLayout alignHorizontallyCenter() {
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }

    /**
     * Nothing is positioned here, whereas Minecraft places children along the axis with the
     * spacing.
     */
    public void arrangeElements() {
    }

    @Override
    public int getHeight() {
        final IntStream heights = children.stream().mapToInt(LayoutElement::getHeight);
        return vertical ? heights.sum() + spacing * Math.max(0, children.size() - 1) : heights.max().orElse(0);
    }
}
