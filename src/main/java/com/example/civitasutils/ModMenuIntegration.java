package com.example.civitasutils;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

// Mod Menu'den ayar ekranını açmak için (ayrı sınıf: Mod Menu yoksa CivitasUtils yine yüklenir)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Builds the screen on a new CivitasUtils on each opening, with Mod Menu's screen as
        // parent.
        return parent -> new CivitasUtils().getConfigScreen(parent);
    }
}
