// Stand-in for Cloth Config's ConfigEntryBuilder: only editable lists of strings.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public StrListBuilder startStrList(class_2561 title, List<String> value) {
        return new StrListBuilder(new StrListEntry(title, value));
    }

    public static class StrListBuilder {
        private final StrListEntry entry;

        StrListBuilder(StrListEntry entry) {
            this.entry = entry;
        }

        // The screen has no reset button here, so the default is not kept.
        public StrListBuilder setDefaultValue(List<String> defaultValue) {
            return this;
        }

        public StrListBuilder setSaveConsumer(Consumer<List<String>> saveConsumer) {
            entry.saveConsumer = saveConsumer;
            return this;
        }

        public StrListEntry build() {
            return entry;
        }
    }

    // An editable list: its title, the list as edited (a copy of the one given), and where saving hands it.
    public static class StrListEntry {
        public final class_2561 title;
        public List<String> value;
        Consumer<List<String>> saveConsumer = list -> { };

        StrListEntry(class_2561 title, List<String> value) {
            this.title = title;
            this.value = new ArrayList<>(value);
        }
    }
}
