/*
 * Tests natural sightings of The Light, fog, footprint markers, the false join message and
 * lightning silhouettes. Each test instance swaps TheLightConfig.INSTANCE for a copy made by Gson,
 * which the tests edit freely, and restore() puts the saved object back. Sighting tests call
 * setUp() first to set the player id, the flags and the hiding wall. sightings() reads the session
 * count from "/thelight status".
 */
package dev.thelight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.thelight.GameLines;
import dev.thelight.TheLightConfig;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TheLightStalkerTest extends GameLines {
    private final TheLightConfig saved = TheLightConfig.INSTANCE;
    /**
     * Field initialisers run once per test instance, so each test starts from a fresh copy of the
     * saved settings.
     */
    private final TheLightConfig config = TheLightConfig.INSTANCE = new Gson().fromJson(new Gson().toJson(saved), TheLightConfig.class);

    @AfterEach
    void restore() {
        TheLightConfig.INSTANCE = saved;
        TheLightConfig.setSightingChance(saved.sightingChance); // writes the file back
    }

    private int sightings() {
        // This gives -1 when the status lacks the count, so assertEquals shows a wrong number
        // instead of throwing.
        Matcher m = Pattern.compile("session: (\\d+) natural").matcher(run("/thelight status"));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** A player whose mood allows sightings until tick 20000; a wall behind gives hidden spots. */
    private void setUp(long id, boolean extreme) {
        config.enableNaturalSpawns = config.enableFog = config.enableWorldChanges = true;
        config.extremeMode = config.superExtremeMode = extreme;
        config.enableDarkAbduction = false;
        config.fogChance = 1f;
        game.player().setUuid(new UUID(1, id));
        // Builds a stone wall at z -6, from x -30 to 30, four blocks high (y -60 to -57).
        run("fill -30 -60 -6 30 -57 -6 minecraft:stone");
    }

    @Test
    void sightingsWaitForTheFirstMinuteAndTheCooldown() {
        setUp(109, false);
        config.sightingChance = 1f;
        // The first minute is 1200 ticks. The next sighting is due 1500 ticks later, at 2700, so
        // 2699 still shows 1.
        int[] expected = {0, 1, 1, 2}; // normal cooldown: 75 s
        String[] ticks = {"tick 1199", "tick 1", "tick 1499", "tick 1"};
        for (int i = 0; i < 4; i++) {
            run(ticks[i]);
            assertEquals(expected[i], sightings(), ticks[i]);
        }
    }

    @Test
    void naturalSightingsFogFalseArrivalAndFootprints() {
        setUp(108, true);
        // By tick 1199 the fog's blindness, sound and award have already come, but the figure
        // spawns only at tick 1200.
        String said = run("/thelight frequency intense", "tick 1199");
        assertTrue(said.contains("[effect] minecraft:blindness 140 0") && said.contains("[sound] minecraft:ambient.cave 0 -60 0")
                && said.contains("[advancement] thelight:fogbound"), said);
        assertFalse(said.contains("[spawn] thelight:the_light"));
        assertTrue(run("tick 1").contains("[spawn] thelight:the_light"));
        int time = 1200;
        // The 40000 cap ends the loop if the award never comes.
        do time += 100; while (!run("tick 100").contains("[advancement] thelight:twenty_five_sightings") && time < 40000);
        assertEquals(25, sightings());
        // Twenty-five sightings leave 24 gaps of 600 ticks (30 s) each, so the award can't come
        // before 1200 + 14400 = 15600.
        assertTrue(time >= 1200 + 24 * 600, "30 s cooldown: " + time);

        // An encounter's marker, reached by the player.
        run("/thelight frequency off");
        Matcher marker = null;
        for (int i = 0; i < 30 && marker == null; i++) {
            // The appended newline lets a match on the last output line still end with \n.
            Matcher m = Pattern.compile("\\[block] (-?\\d+) -60 (-?\\d+) minecraft:(black_concrete|blackstone|oak_sign)\n")
                    .matcher(run("/thelight summon", "tick 161") + "\n");
            marker = m.find() ? m : null;
        }
        assertTrue(marker != null, "no marker left");
        // follow_footprints is granted only when the player stands beside the marker, at x + 1.5
        // and the same z.
        assertFalse(run("tick 100").contains("follow_footprints"));
        said = run("tp minecraft:overworld " + (Integer.parseInt(marker.group(1)) + 1.5) + " -60 " + marker.group(2), "tick 100");
        assertTrue(said.contains("[advancement] thelight:follow_footprints"), said);

        // 2*24000-101 = 47899, and 100 ticks end at 47999, still short of 48000, so no join
        // message appears yet.
        game.player().method_51469().setTime(2 * 24000 - 101);
        assertFalse(run("tick 100").contains("has joined"));
        // At 95999 the next tick crosses 96000, and the 1000 ticks must hold exactly one join
        // line.
        game.player().method_51469().setTime(4 * 24000 - 1);
        said = run("tick 1000");
        assertEquals(1, said.split("\\[chat] \\{yellow} The Light has joined the game", -1).length - 1, said);
    }

    @Test
    void lightningNowAndThenBringsABriefSilhouette() {
        config.enableNaturalSpawns = config.enableFog = false;
        int bolts = 40, seen = 0;
        for (int i = 0; i < bolts; i++) {
            String said = run("summon minecraft:lightning_bolt 6 -60 6", "tick 101");
            int spawned = said.split("\\[spawn] thelight:the_light", -1).length - 1;
            // Each silhouette spawned must also be removed within the 101 ticks. It stands at 9.5
            // -60.0 9.5, three blocks off the bolt in x and in z.
            assertEquals(spawned, said.split("\\[removed] thelight:the_light", -1).length - 1, said);
            assertTrue(spawned == 0 || said.matches("(?s).*\\[spawn] thelight:the_light #\\d+ 9\\.5 -60\\.0 9\\.5.*"), said);
            seen += spawned;
        }
        // Some bolts must bring a silhouette, but fewer than 20 of the 40.
        assertTrue(seen > 0 && seen < bolts / 2, "silhouettes: " + seen);
    }
}
