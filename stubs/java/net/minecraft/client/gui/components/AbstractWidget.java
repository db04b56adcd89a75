// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements LayoutElement {
    public boolean active = true;
    protected int width;
    protected int height;
    private int y;
    private Component message;

    protected AbstractWidget(int y, int width, int height, Component message) {
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * The tooltip is dropped here, whereas Minecraft stores it and shows it on hover.
     */
    public void setTooltip(Tooltip tooltip) {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        visitor.accept(this);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.centeredText(Minecraft.getInstance().font, message, width / 2, y, 0xFFFFFFFF);
    }
}
