// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(int width, Component message, OnPress onPress) {
        super(0, width, 20, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        if (active) {
            onPress.onPress(this);
        }
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int width = 150;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * The tooltip is ignored, unlike Minecraft's builder, which sets it on the built button.
         */
        public Builder tooltip(Tooltip tooltip) {
            return this;
        }

        /**
         * Ignored here; Minecraft's builder uses it to build the button's narration text.
         */
        public Builder createNarration(CreateNarration narration) {
            return this;
        }

        public Button build() {
            return new Button(width, message, onPress);
        }
    }
}
