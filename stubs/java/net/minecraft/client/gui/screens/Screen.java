// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {
    }

    protected void rebuildWidgets() {
        children.clear();
        init();
        setInitialFocus();
    }

    /**
     * Focus is not set in this stub; both setInitialFocus methods do nothing, unlike Minecraft.
     */
    protected void setInitialFocus() {
    }

    protected void setInitialFocus(AbstractWidget widget) {
    }

    public List<AbstractWidget> children() {
        return children;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }
}
