// Stand-in for the Minecraft client (class_310): the local player and the world, null outside one.
package net.minecraft;

public class class_310 {
    public class_746 field_1724;
    public class_638 field_1687;
}
