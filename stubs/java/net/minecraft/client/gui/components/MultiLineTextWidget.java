// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    public MultiLineTextWidget(Component message, Font font) {
        super(0, 200, 9, message);
    }

    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        width = maxWidth;
        return this;
    }

    /**
     * Centering is ignored here, unlike Minecraft.
     */
    public MultiLineTextWidget setCentered(boolean centered) {
        return this;
    }
}
