// Stand-in for a statistic (class_3445): its type and id.
package net.minecraft;

public record class_3445(class_3448 type, class_2960 id) {
}
