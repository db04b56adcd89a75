// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    /**
     * Text is collected here as plain strings instead of being drawn, and position, font and color
     * are ignored.
     */
    public final List<String> lines = new ArrayList<>();

    public void centeredText(Font font, Component text, int x, int y, int color) {
        lines.add(text.getString());
    }

    public void text(Font font, String text, int x, int y, int color) {
        lines.add(text);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color) {
        lines.add(text.text());
    }

    public void item(ItemStack stack, int x, int y) {
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> tooltip, int x, int y) {
        tooltip.forEach(line -> lines.add(line.getString()));
    }
}
