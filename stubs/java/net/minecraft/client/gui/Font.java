// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {
    /**
     * Width is ignored and text comes back whole, unlike Minecraft, which trims it to fit.
     */
    public Component substrByWidth(Component text, int width) {
        return text;
    }

    public String plainSubstrByWidth(String text, int width) {
        return text;
    }
}
