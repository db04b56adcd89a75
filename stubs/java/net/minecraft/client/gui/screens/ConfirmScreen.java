// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Takes a Consumer<Boolean> where Minecraft takes a BooleanConsumer, and gives its widgets no
 * positions.
 */
public class ConfirmScreen extends Screen {
    private final Consumer<Boolean> callback;
    private final Component message;

    public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void init() {
        addRenderableWidget(new StringWidget(title, font));
        addRenderableWidget(new StringWidget(message, font));
        addRenderableWidget(Button.builder(CommonComponents.GUI_YES, button -> callback.accept(true)).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_NO, button -> callback.accept(false)).build());
    }
}
