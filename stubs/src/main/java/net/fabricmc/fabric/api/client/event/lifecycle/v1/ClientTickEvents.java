// Stand-in for Fabric API's client tick events: only the end of a client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    // Keeps its listeners; the game fires it through the invoker, which calls each in order.
    public static final class Event {
        private final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) {
            listeners.add(listener);
        }

        public EndTick invoker() {
            return client -> listeners.forEach(listener -> listener.onEndTick(client));
        }
    }
}
