// Stand-in for Minecraft's input keys (class_3675): only the "unbound" key, code -1.
package net.minecraft;

public final class class_3675 {
    public static final class_306 field_16237 = new class_306(-1);

    public record class_306(int code) {
        public int method_1444() {
            return code;
        }
    }
}
