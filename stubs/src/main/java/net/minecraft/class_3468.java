// Stand-in for Minecraft's statistics (class_3468): the custom type, and the player-kills and deaths ids.
package net.minecraft;

public final class class_3468 {
    public static final class_3448 field_15419 = new class_3448();
    public static final class_2960 field_15404 = new class_2960("player_kills");
    public static final class_2960 field_15421 = new class_2960("deaths");
}
