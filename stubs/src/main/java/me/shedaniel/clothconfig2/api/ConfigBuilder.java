// Stand-in for Cloth Config's ConfigBuilder: keeps the title and the categories; build() gives the screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private class_437 parent;
    private class_2561 title = class_2561.method_43470("");
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory());
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    /**
     * Cloth Config shows each category on its own tab; this stub instead puts every category's
     * entries into one list, ordered by when each category was first created.
     */
    public Screen build() {
        Screen screen = new Screen(title, parent);
        categories.values().forEach(category -> screen.entries.addAll(category.entries));
        return screen;
    }

    // The config screen: every category's entries in order, and its Save button.
    public static class Screen extends class_437 {
        public final class_437 parent;
        public final List<ConfigEntryBuilder.StrListEntry> entries = new ArrayList<>();

        Screen(class_2561 title, class_437 parent) {
            super(title);
            this.parent = parent;
        }

        public void save() {
            entries.forEach(entry -> entry.saveConsumer.accept(entry.value));
        }
    }
}
