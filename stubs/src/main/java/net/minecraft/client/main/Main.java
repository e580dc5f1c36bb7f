/*
 * Stand-in for the Minecraft client with Fabric Loader. It reads fabric.mod.json from the
 * classpath, creates each "client" entrypoint and initializes it, then plays the game's part from
 * commands on standard input, one a line, until "quit"; "config" opens each "modmenu" entrypoint's
 * config screen, as Mod Menu does. The current directory is the game directory. Nothing is drawn
 * and no server is reached: chat and messages are printed.
 */
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.example.civitasutils.CivitasUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3468;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

public class Main {
    private static final String HELP = "commands: pos X Y Z | stats KILLS DEATHS | player NAME DISPLAY NAME..."
        + " | press KEY NAME | release KEY NAME | tick | colors | config | set N a, b, c | save | quit";
    public final class_310 client = new class_310();
    public ConfigBuilder.Screen screen;

    public Main() throws IOException, ReflectiveOperationException {
        // In the real client, the local player and the world stay null until a world is joined.
        // This stub sets both up before any entrypoint runs, with the local player already in the
        // world's player list.
        client.field_1724 = new class_746("Oyuncu", "Oyuncu");
        client.field_1687 = new class_638();
        client.field_1687.method_18456().add(client.field_1724);
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                game.run(line.trim());
            } catch (RuntimeException | ReflectiveOperationException e) {
                System.out.println(HELP);
            }
        }
    }

    // Creates, in order, the entrypoints of this kind that fabric.mod.json names.
    static List<Object> entrypoints(String kind) throws IOException, ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        try (Reader json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), UTF_8)) {
            for (JsonElement name : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return created;
    }

    public void run(String line) throws IOException, ReflectiveOperationException {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split("\\s+");
        class_746 player = client.field_1724;
        switch (words[0]) {
            case "pos" -> {
                player.x = Double.parseDouble(args[0]);
                player.y = Double.parseDouble(args[1]);
                player.z = Double.parseDouble(args[2]);
            }
            case "stats" -> {
                player.method_3143().set(class_3468.field_15419.method_14956(class_3468.field_15404), Integer.parseInt(args[0]));
                player.method_3143().set(class_3468.field_15419.method_14956(class_3468.field_15421), Integer.parseInt(args[1]));
            }
            case "player" -> client.field_1687.method_18456().add(new class_742(args[0], rest.split("\\s+", 2)[1]));
            case "press", "release" -> {
                class_304 key = KeyBindingHelper.REGISTERED.get(rest);
                if (key == null) {
                    System.out.println("no key binding named " + rest);
                } else {
                    key.pressed = words[0].equals("press");
                }
            }
            // Minecraft fires this event at the end of each of its 20 ticks a second. This stub
            // fires it only when a tick command is read, so a held key is seen by only as many
            // ticks as the commands ask for.
            case "tick" -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            case "colors" -> CivitasUtils.playerColors.forEach((name, color) -> System.out.println(name + " " + Arrays.toString(color)));
            case "config" -> {
                for (Object entrypoint : entrypoints("modmenu")) {
                    screen = (ConfigBuilder.Screen) ((ModMenuApi) entrypoint).getModConfigScreenFactory()
                        .create(new class_437(class_2561.method_43470("Mods")));
                    System.out.println(screen.field_22785.getString());
                    for (int i = 0; i < screen.entries.size(); i++) {
                        System.out.println((i + 1) + ". " + screen.entries.get(i).title.getString() + " " + screen.entries.get(i).value);
                    }
                }
            }
            case "set", "save" -> {
                if (screen == null) {
                    System.out.println("no config screen is open");
                } else if (words[0].equals("set")) {
                    String towns = rest.replaceFirst("^\\S+\\s*", "");
                    screen.entries.get(Integer.parseInt(args[0]) - 1).value = towns.isEmpty() ? List.of() : Arrays.asList(towns.split("\\s*,\\s*"));
                } else {
                    screen.save();
                    System.out.println("saved; back to " + screen.parent.field_22785.getString());
                    screen = null;
                }
            }
            default -> System.out.println(HELP);
        }
    }
}
