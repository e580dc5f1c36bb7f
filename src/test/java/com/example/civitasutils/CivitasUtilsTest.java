/*
 * Drives the mod through the game's Main with command lines and checks what it prints, the colour
 * it stores per player and the config file it saves. Before each test the config file is deleted,
 * the static colour map is emptied and System.out is redirected to a UTF-8 buffer. play optionally
 * writes a config, then starts a new Main, which runs the mod's client entrypoint, and runs the
 * commands in order.
 */
package com.example.civitasutils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;

// Runs the mod in the stand-in game, which loads it from fabric.mod.json, by the game's commands.
class CivitasUtilsTest {
    private static final Path CONFIG = Path.of("config/civitasutils.json");
    private final PrintStream stdout = System.out;
    private final Locale locale = Locale.getDefault();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void setUp() throws Exception {
        Files.deleteIfExists(CONFIG);
        // The colour map is static, so without clearing it one test's players would show up in the
        // next.
        CivitasUtils.playerColors.clear();
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    @AfterEach
    void tearDown() {
        System.setOut(stdout);
        Locale.setDefault(locale);
    }

    // Starts the game with this config file (none for null) and runs the commands.
    private Main play(String config, String... commands) throws Exception {
        // With null, the file deleted in setUp stays absent, or the file that an earlier play in
        // the same test saved stays in place.
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        }
        Main game = new Main();
        for (String command : commands) {
            game.run(command);
        }
        return game;
    }

    private String printed() {
        return out.toString(UTF_8);
    }

    private static List<List<String>> lists(Main game) {
        return game.screen.entries.stream().map(entry -> entry.value).toList();
    }

    @Test
    void coordinateKeySendsOncePerPress() throws Exception {
        // A Turkish system's decimal comma would make the coordinates ambiguous.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        // Two ticks while held and one after the release must give one chat line, and the second
        // press another. That makes two lines in all, so sending follows presses, not ticks.
        play(null, "pos 10.5 64 -3", "press Koordinat Paylaş", "tick", "tick",
            "release Koordinat Paylaş", "tick", "press Koordinat Paylaş", "tick");
        // The expected text has a dot in 10.5 although tr-TR formats decimals with a comma.
        String chat = "chat: Koordinatlarım (10.5, 64, -3)\n";
        assertEquals(chat + chat, printed());
    }

    @Test
    void killDeathKeyShowsOnActionBarOnce() throws Exception {
        play(null, "stats 3 1", "press KD Kontrol", "tick", "tick");
        assertEquals("action bar: Öldürme: 3 | Ölme: 1\n", printed());
    }

    @Test
    void playersTakeTheirTownsColour() throws Exception {
        // Towns match without regard to case (ATINA against atina). Veli has no bracket and Sparta
        // is in no list, so both fall to orange.
        play("{\"DÜŞMAN\": [\"roma\"],\"MÜTTEFİK\": [\"atina\"]}",
            "player Ali [Roma] Ali", "player Veli Veli", "player Can [Sparta] Can", "player Ece [ATINA] Ece", "tick");
        assertArrayEquals(CivitasUtils.RED_COLOR, CivitasUtils.playerColors.get("ali"));
        assertArrayEquals(CivitasUtils.ORANGE_COLOR, CivitasUtils.playerColors.get("veli"));
        assertArrayEquals(CivitasUtils.ORANGE_COLOR, CivitasUtils.playerColors.get("can"));
        assertArrayEquals(CivitasUtils.LIGHT_BLUE_COLOR, CivitasUtils.playerColors.get("ece"));
    }

    @Test
    void configScreenFromModMenuSavesTheLists() throws Exception {
        play(null, "player Ali [Roma] Ali", "player Can [Kartaca] Can", "player Ece [Atina] Ece",
            "config", "set 1 Roma, Kartaca", "set 2 Atina", "save", "tick");
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("\"DÜŞMAN\": [\"roma\", \"kartaca\"]") && saved.contains("\"MÜTTEFİK\": [\"atina\"]"), saved);
        assertArrayEquals(CivitasUtils.RED_COLOR, CivitasUtils.playerColors.get("ali"));
        assertArrayEquals(CivitasUtils.RED_COLOR, CivitasUtils.playerColors.get("can"));
        assertArrayEquals(CivitasUtils.LIGHT_BLUE_COLOR, CivitasUtils.playerColors.get("ece"));
    }

    @Test
    void savedListsComeBackWholeAtTheNextStart() throws Exception {
        Main game = play(null, "config", "set 1 Roma, Kartaca", "set 2 Atina");
        // Set directly, because the set command would split "a, b" into two towns; this single
        // element must come back unsplit.
        game.screen.entries.get(2).value = List.of("a, b");
        game.run("save");
        // This play passes null, so the new start reads the file the save above wrote, giving four
        // lists in screen order.
        assertEquals(List.of(List.of("roma", "kartaca"), List.of("atina"), List.of("a, b"), List.of()), lists(play(null, "config")));
        List<String> none = List.of();
        // Text that is not a JSON object must give four empty lists rather than a failed start.
        assertEquals(List.of(none, none, none, none), lists(play("\"DÜŞMAN\": [\"roma\"]", "config")));
    }

    @Test
    void extractTownTakesTheFirstBracketPair() {
        assertEquals("", CivitasUtils.extractTown("Veli"));
        assertEquals("", CivitasUtils.extractTown("x]y["));
        // Only the first bracket pair counts, and its contents are trimmed and lower-cased, so the
        // later [Atina] is ignored.
        assertEquals("new roma", CivitasUtils.extractTown("[ New Roma ] Ali [Atina]"));
    }

    @Test
    void townInTwoListsTakesTheFirstInOrder() throws Exception {
        // Each town is in two lists. The expected colours show that the mod's own list order picks
        // the winner, not the key order in the file: DÜŞMAN over DOST ŞEHİR, MÜTTEFİK over NÖTR.
        play("{\"DOST ŞEHİR\": [\"roma\"],\"DÜŞMAN\": [\"roma\"],\"NÖTR\": [\"atina\"],\"MÜTTEFİK\": [\"atina\"]}");
        // assertEquals on arrays compares references, so determineColor must return the constant
        // array itself.
        assertEquals(CivitasUtils.RED_COLOR, CivitasUtils.determineColor("roma"));
        assertEquals(CivitasUtils.LIGHT_BLUE_COLOR, CivitasUtils.determineColor("atina"));
        assertEquals(CivitasUtils.ORANGE_COLOR, CivitasUtils.determineColor(""));
    }
}
