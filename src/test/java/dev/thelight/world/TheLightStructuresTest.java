/*
 * Checks "/thelight test structure" and TheLightStructures.maybePlace on bare TextGames whose
 * output goes into out; run() clears out first, so it returns only one call's lines. Unsuitable
 * ground must give "Could not place", result 0 and no block or spawn line, while suitable ground
 * places with result 1. A site is checked whole before its first write, and maybePlace places
 * nothing while world changes are off.
 */
package dev.thelight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.thelight.TheLightConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.example.TextGame;

import org.junit.jupiter.api.Test;

class TheLightStructuresTest {
    private final List<String> out = new ArrayList<>();

    private String run(TextGame game, String... lines) {
        out.clear();
        for (String line : lines) game.run(line);
        return String.join("\n", out);
    }

    /**
     * Each lays one layer at y -61 over x -8..8 and z 6..20, under the site 12 blocks ahead.
     */
    private static final String PLANKS = "fill -8 -61 6 8 -61 20 minecraft:oak_planks", GRASS = "fill -8 -61 6 8 -61 20 minecraft:grass_block";

    /** Each type, a line that spoils its ground and one that makes it match; the site is 12 ahead (+z). */
    @Test
    void eachTypePlacesOnMatchingGroundAndLeavesOtherGroundUntouched() {
        // Each row holds a type, a spoiling line and a fixing line. An empty spoiler means a fresh
        // game's ground already fails that type.
        String[][] cases = {{"post", PLANKS, GRASS}, {"circle", "", "biome -20 -20 20 20 minecraft:forest"}, {"shrine", PLANKS, GRASS},
            {"tree", "", "setblock 0 -60 15 minecraft:oak_log"}, {"arch", "", "setblock 0 -60 17 minecraft:water"}, {"camp", PLANKS, GRASS},
            {"trail", PLANKS, GRASS}, {"monument", PLANKS.replace("oak_planks", "end_stone"), "tp minecraft:the_end 0.5 3 0.5"},
            {"minecart", "setblock 2 -60 14 minecraft:rail", "setblock 2 -60 14 minecraft:air"}};
        for (String[] c : cases) {
            // A fresh game for each row means one row's changes can't reach the next.
            TextGame game = new TextGame(out::add);
            run(game, c[1]);
            String said = run(game, "/thelight test structure " + c[0]);
            assertTrue(said.contains("Could not place " + c[0]) && said.endsWith("[result] 0") && !said.contains("[block]") && !said.contains("[spawn]"), said);
            run(game, c[2]);
            said = run(game, "/thelight test structure " + c[0]);
            // The output must start with a block or spawn line and end with result 1.
            assertTrue(said.contains("Placed test structure: " + c[0]) && said.matches("(?s)\\[(block|spawn)].*\\[result] 1"), said);
        }
    }

    @Test
    void aStructureChecksItsWholeSiteBeforeItsFirstWrite() {
        TextGame game = new TextGame(out::add);
        // the last cell the post checks (far corner, two up), then the trail's last cell
        run(game, "setblock 1 -58 13 minecraft:stone");
        // With the post's last cell blocked, the untyped command must refuse before any write, so
        // its chat line comes first.
        String said = run(game, "/thelight test structure");
        assertTrue(said.startsWith("[chat] No clear natural ground ahead"), said);
        // Dirt under the trail's last cell stops the trail with no write, yet the untyped command
        // still places a site.
        run(game, "setblock 1 -58 13 minecraft:air", "setblock 4 -61 12 minecraft:dirt");
        assertFalse(run(game, "/thelight test structure trail").contains("[block]"));
        assertTrue(run(game, "/thelight test structure").contains("Placed a test observation site ahead."));
    }

    @Test
    void sightingsPlaceAStructureNowAndThenOnlyWhenWorldChangesAreOn() {
        TheLightConfig config = TheLightConfig.INSTANCE;
        boolean changes = config.enableWorldChanges, superExtreme = config.superExtremeMode;
        class_3218 world = new TextGame(out::add).player().method_51469();
        try {
            config.superExtremeMode = true;
            int[] placed = new int[2];
            // Round 0 runs with world changes off and round 1 with them on. The calls at x 0, 40,
            // ..., 1160 and z 0 or 100 never share a spot.
            for (int on = 0; on < 2; on++) {
                config.enableWorldChanges = on == 1;
                for (int i = 0; i < 30; i++) if (TheLightStructures.maybePlace(world, new class_2338(i * 40, -60, 100 * on))) placed[on]++;
            }
            assertEquals(0, placed[0]);
            // With world changes on, more than 2 but not all 30 calls place.
            assertTrue(placed[1] > 2 && placed[1] < 30, "placed " + placed[1]);
        } finally {
            config.enableWorldChanges = changes;
            config.superExtremeMode = superExtreme;
        }
    }
}
