// Stand-in for Mod Menu's "modmenu" entrypoint interface.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
