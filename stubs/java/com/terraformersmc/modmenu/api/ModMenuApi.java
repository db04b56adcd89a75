// Stand-in for ModMenu.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
