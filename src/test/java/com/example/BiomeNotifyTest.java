package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each walk starts the stand-in game as the README does, in a fresh JVM and a game folder of its
 * own under target/, so the mod's static state starts new. The screen is 427 wide and a character
 * 6 wide: "Plains" under the 0.75 scale covers x 200 to 227, centred on 213.5.
 */
class BiomeNotifyTest {
    /**
     * Six characters, 6 wide and 9 high, under the 0.75 scale give a box 27 by 6.75, so y runs 20
     * to 26.75.
     */
    private static final String PLAINS_AT_ELAPSED_0 = "tick 30 \"Plains\" at 200.00,20.00 to 227.00,26.75 colour 0055FF55";

    /**
     * Each call gives a new folder, so saved discoveries never carry between walks; pass the same
     * path to keep them.
     */
    private static Path newGameDir() throws Exception {
        return Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
    }

    private static List<String> walk(Path gameDir, String... biomes) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.StandInGame"));
        command.addAll(List.of(biomes));
        Process game = new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, since waiting first could block once the
        // pipe fills.
        List<String> lines = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        // A non-zero exit, such as an uncaught exception in the mod, fails with the whole output
        // as the message.
        assertEquals(0, game.waitFor(), String.join("\n", lines));
        return lines;
    }

    private static String lastLineWith(List<String> lines, String part) {
        // Gives an empty string when no line matches, so the caller's assertion fails rather than
        // throwing.
        return lines.stream().filter(line -> line.contains(part)).reduce((first, second) -> second).orElse("");
    }

    @Test
    void gameLoadsTheModThroughFabricModJsonAndItDrawsAListedBiome() throws Exception {
        List<String> lines = walk(newGameDir(), "plains:40");
        assertTrue(lines.stream().anyMatch(line -> line.contains("INFO biomenotify - BiomeNotify")));
        assertTrue(lines.contains(PLAINS_AT_ELAPSED_0));
    }

    @Test
    void onlyABiomeStableForThreePollsIsShownAndUnlistedOnesAreNot() throws Exception {
        // Polls come every 10 ticks. The desert flicker is seen by one poll only, the_void is not
        // listed, and plains after it is confirmed again at its third poll, tick 130. Alpha 00
        // marks a notice's first frame and its last, 90 ticks on.
        List<String> lines = walk(newGameDir(), "plains:40", "desert:15", "the_void:50", "plains:40");
        // Only the notice is drawn at y 20; toast lines start at y 0, 7 or 18, so they are left
        // out.
        List<String> alphaZeroFrames = lines.stream().filter(line -> line.contains(",20.00 to") && line.contains(" colour 00"))
                .map(line -> line.substring(0, line.indexOf(" at "))).toList();
        assertEquals(List.of("tick 30 \"Plains\"", "tick 120 \"Plains\"", "tick 130 \"Plains\""), alphaZeroFrames);
    }

    @Test
    void noticeIsTheTranslatedNameCentredAtTheTopAndFades() throws Exception {
        List<String> lines = walk(newGameDir(), "plains:130");
        assertTrue(lines.containsAll(List.of(PLAINS_AT_ELAPSED_0,
                "tick 35 \"Plains\" at 200.00,20.00 to 227.00,26.75 colour 7F55FF55",
                "tick 40 \"Plains\" at 200.00,20.00 to 227.00,26.75 colour FF55FF55",
                "tick 99 \"Plains\" at 200.00,20.00 to 227.00,26.75 colour FF55FF55",
                "tick 110 \"Plains\" at 200.00,20.00 to 227.00,26.75 colour 7F55FF55")));
        // Tick 120, 90 ticks after tick 30, is the notice's last frame; nothing is drawn at y 20
        // after it, though plains lasts to tick 130.
        assertEquals("tick 120 \"Plains\" at 200.00,20.00 to 227.00,26.75 colour 0055FF55", lastLineWith(lines, ",20.00 to"));
    }

    @Test
    void firstEntryIsSavedWithOneToastAndAKnownBiomeHasNone() throws Exception {
        Path gameDir = newGameDir();
        List<String> first = walk(gameDir, "plains:40", "birch_forest:40");
        // One path per line, without the namespace, in order of first entry.
        assertEquals(List.of("plains", "birch_forest"), Files.readAllLines(gameDir.resolve("config/biomenotify_discovered.txt")));
        // Exactly one toast is drawn at tick 30, the tick plains is first confirmed.
        assertEquals(1, first.stream().filter(line -> line.startsWith("tick 30 minecraft:toast/system")).count());

        // The same folder now lists plains, so the notice shows again with no toast.
        List<String> again = walk(gameDir, "plains:40");
        assertTrue(again.contains(PLAINS_AT_ELAPSED_0));
        assertFalse(again.stream().anyMatch(line -> line.contains("toast/system")));

        // A folder where the file should be: neither reading nor saving stops the walk.
        Path blockedDir = newGameDir();
        Files.createDirectories(blockedDir.resolve("config/biomenotify_discovered.txt"));
        assertTrue(walk(blockedDir, "plains:40").contains(PLAINS_AT_ELAPSED_0));
    }

    @Test
    void toastShowsTitleAndBiomeCentredUntil4000Ms() throws Exception {
        List<String> lines = walk(newGameDir(), "plains:120");
        // 160 wide at the top right of the screen: x 267 to 427, centred on 347.
        assertTrue(lines.containsAll(List.of(
                "tick 30 minecraft:toast/system at 267.00,0.00 to 427.00,32.00 colour FFFFFFFF",
                "tick 30 \"Biome Discovered!\" at 296.00,7.00 to 398.00,16.00 colour FFFFFFFF",
                "tick 30 \"Plains\" at 329.00,18.00 to 365.00,27.00 colour FFFFFFFF")));
        // Added at tick 30, 50 ms a tick: drawn at 4000 ms (tick 110) and hidden from then on.
        assertTrue(lastLineWith(lines, "toast/system").startsWith("tick 110 "));
    }

    @Test
    void idJoinsModIdAndPath() {
        assertEquals("biomenotify:x", BiomeNotify.id("x").toString());
    }
}
