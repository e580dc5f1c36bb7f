// Stand-in for Minecraft's id (class_2960).
package net.minecraft;

public record class_2960(String path) {
}
