// Stand-in for the client's world (class_638): the players in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final List<class_742> players = new ArrayList<>();

    public List<class_742> method_18456() {
        return players;
    }
}
