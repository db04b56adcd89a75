// Stand-in for Minecraft.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class HeaderAndFooterLayout {
    private final LinearLayout header = LinearLayout.vertical();
    private final LinearLayout footer = LinearLayout.vertical();

    /**
     * The screen and heights are ignored, and arrangeElements below does nothing, so nothing gets
     * laid out as in Minecraft.
     */
    public HeaderAndFooterLayout(Screen screen, int headerHeight, int footerHeight) {
    }

    public void addTitleHeader(Component title, Font font) {
        header.addChild(new StringWidget(title, font));
    }

    public <T extends LayoutElement> T addToHeader(T element) {
        return header.addChild(element);
    }

    public <T extends LayoutElement> T addToFooter(T element) {
        return footer.addChild(element);
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        header.visitWidgets(visitor);
        footer.visitWidgets(visitor);
    }

    public void arrangeElements() {
    }
}
