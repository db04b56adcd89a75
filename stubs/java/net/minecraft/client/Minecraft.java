// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.ClientPackSource;
import net.minecraft.locale.Language;

public class Minecraft {
    private static Minecraft instance;
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;

    private Minecraft() {
        new ClientPackSource().loadPacks(pack -> Language.getInstance().load(pack.resources().content()));
    }

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * Empty here, unlike Minecraft, whose tick advances the client each game tick.
     */
    public void tick() {
    }
}
