// Stand-in for the local player (class_746): its chat connection, statistics and messages shown.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 field_3944 = new class_634();
    private final class_3469 statistics = new class_3469();

    public class_746(String name, String displayName) {
        super(name, displayName);
    }

    public class_3469 method_3143() {
        return statistics;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "message: ") + message.getString());
    }
}
