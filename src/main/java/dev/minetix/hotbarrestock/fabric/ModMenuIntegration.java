/*
 * Gives ModMenu a factory for the mod's settings screen; the constructor reference builds a
 * RestockConfigScreen from the parent screen ModMenu passes in.
 */
package dev.minetix.hotbarrestock.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.minetix.hotbarrestock.client.config.RestockConfigScreen;

/** Optional ModMenu config-screen hook. */
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return RestockConfigScreen::new;
    }
}
