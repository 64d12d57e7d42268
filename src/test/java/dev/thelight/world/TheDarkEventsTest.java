/*
 * Drives the Dark through GameLines commands and checks the printed lines. "/thelight test dark"
 * records where the player came from, and 24000 ticks bring the day's stages and then the trip
 * home. Death restarts the day. Each visit lives in a TheDarkState that state() reads and edits;
 * it is keyed by the player's method_5667 value and kept over a restart.
 */
package dev.thelight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.GameLines;
import dev.thelight.TheLightConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TheDarkEventsTest extends GameLines {

    @BeforeEach
    void quiet() {
        // Both are off so sighting and fog lines stay out of the asserted output.
        TheLightConfig.INSTANCE.enableNaturalSpawns = false;
        TheLightConfig.INSTANCE.enableFog = false;
    }

    @AfterEach
    void restore() {
        TheLightConfig.INSTANCE.enableNaturalSpawns = true;
        TheLightConfig.INSTANCE.enableFog = true;
    }

    private TheDarkState state() {
        return game.server().method_30002().method_17983().method_17924(TheDarkState.TYPE, "thelight_dark_visits");
    }

    @Test
    void aDayInTheDarkRecordsItsBiomesAndSendsThePlayerHome() {
        // The start point 10.5 -60 7.5 must come back in the return teleport checked later.
        String entered = run("tp minecraft:overworld 10.5 -60 7.5", "/thelight test dark");
        assertTrue(entered.contains("[teleport] thelight:the_dark 0.5 -60.0 0.5") && entered.contains("[effect] minecraft:resistance 100 4")
                && entered.contains("[block] 2 -60 0 minecraft:barrel") && entered.contains("[advancement] thelight:how_did_we_get_here"), entered);
        // Four 16-block hops reach x 64. The last hop is not ticked inside this run, so
        // dark_biomes must not appear yet.
        String walked = run("tick 20", "tp thelight:the_dark 16 -60 0", "tick 20", "tp thelight:the_dark 32 -60 0", "tick 20",
                "tp thelight:the_dark 48 -60 0", "tick 20", "tp thelight:the_dark 64 -60 0");
        assertFalse(walked.contains("thelight:dark_biomes"), walked);
        // This tick 20 is the first spent at x 64, and the 24000 ticks after it run the whole day.
        String day = run("tick 20", "tp thelight:the_dark 0.5 -60 0.5", "tick 24000");
        for (String step : new String[] {"dark_biomes", "dark_quarter", "dark_half", "The last hour has begun", "dark_dawn",
                "[teleport] minecraft:overworld 10.5 -60.0 7.5", "dark_survivor", "The Light has let you go."}) {
            assertTrue(day.contains(step), step);
        }
        // contains() ignores order, so the order of the stages is checked here.
        assertTrue(day.indexOf("dark_quarter") < day.indexOf("dark_half") && day.indexOf("last hour") < day.indexOf("dark_dawn"));
        // A finished visit leaves no entry behind.
        assertEquals(null, state().get(game.player().method_5667()));
    }

    @Test
    void deathInTheDarkStartsTheDayAgainAndAVisitSurvivesARestart() {
        run("/thelight test dark", "tick 100");
        String died = run("kill");
        // Death puts the player back at the Dark's spawn rather than home, and elapsed is reset to
        // 0.
        assertTrue(died.contains("[teleport] thelight:the_dark 0.5 -60.0 0.5") && died.contains("The day starts again."), died);
        assertEquals(0L, state().get(game.player().method_5667()).elapsed());
        // elapsed reads 50 again after the restart, so the visit is saved with the world.
        run("tick 50", "restart");
        assertEquals(50L, state().get(game.player().method_5667()).elapsed());
        assertTrue(run("/thelight test return", "tick 1").contains("[teleport] minecraft:overworld"));
        // No visit is left, so a second return gives 0.
        assertTrue(run("/thelight test return").endsWith("[result] 0"));
    }

    @Test
    void aMissingOriginWorldFallsBackToTheOverworldSpawn() {
        run("/thelight test dark");
        // The origin world id names no loaded world, so its 99 99 99 position can't be used.
        state().put(game.player().method_5667(), new TheDarkState.Visit("minecraft:gone", 99, 99, 99, 0, 0, 0));
        assertTrue(run("/thelight test return", "tick 1").contains("[teleport] minecraft:overworld 0.5 -59.0 0.5"));
        // Entering works again once the player is home; entering while already inside gives 0.
        assertTrue(run("/thelight test dark").endsWith("[result] 1"));
        assertTrue(run("/thelight test dark").endsWith("[result] 0"), "already in the Dark");
    }

    @Test
    void thirdCompletedVisitGivesItsAward() {
        for (int visit = 1; visit <= 3; visit++) {
            // An immediate return still counts as a visit, and only the third one grants
            // three_dark_visits.
            String home = run("/thelight test dark", "/thelight test return", "tick 1");
            assertEquals(visit == 3, home.contains("thelight:three_dark_visits"), home);
        }
    }
}
