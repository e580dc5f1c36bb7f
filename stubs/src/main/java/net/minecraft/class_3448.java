// Stand-in for a statistic type (class_3448): gives the statistic of an id.
package net.minecraft;

public class class_3448 {
    public class_3445 method_14956(class_2960 id) {
        return new class_3445(this, id);
    }
}
