// Stand-in for a player as the client sees it (class_742): plain name, display name, position.
package net.minecraft;

public class class_742 {
    private final class_2561 name;
    private final class_2561 displayName;
    public double x;
    public double y;
    public double z;

    public class_742(String name, String displayName) {
        this.name = class_2561.method_43470(name);
        this.displayName = class_2561.method_43470(displayName);
    }

    public class_2561 method_5477() {
        return name;
    }

    public class_2561 method_5476() {
        return displayName;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }
}
