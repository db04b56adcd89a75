// Stand-in for Minecraft.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Declares only two of Minecraft's methods.
 */
public interface LayoutElement {
    void visitWidgets(Consumer<AbstractWidget> visitor);

    int getHeight();
}
