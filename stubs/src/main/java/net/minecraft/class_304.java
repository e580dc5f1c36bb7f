// Stand-in for Minecraft's key binding (class_304): its name and whether its key is held.
package net.minecraft;

public class class_304 {
    public final String name;
    public boolean pressed;

    /**
     * Minecraft keeps the default key code and category; this stub drops both.
     */
    public class_304(String name, int keyCode, String category) {
        this.name = name;
    }

    public boolean method_1434() {
        return pressed;
    }
}
