// Stand-in for Cloth Config's ConfigCategory: the entries added to it, in order.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    final List<ConfigEntryBuilder.StrListEntry> entries = new ArrayList<>();

    public ConfigCategory addEntry(ConfigEntryBuilder.StrListEntry entry) {
        entries.add(entry);
        return this;
    }
}
