// Stand-in for Fabric API's key binding helper: registers key bindings with the game, by name.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    // The game's key bindings by name; one registered again under the same name takes the place.
    public static final Map<String, class_304> REGISTERED = new HashMap<>();

    /**
     * Fabric API throws on a second binding with an equal name; this stub replaces the first.
     */
    public static class_304 registerKeyBinding(class_304 key) {
        REGISTERED.put(key.name, key);
        return key;
    }
}
