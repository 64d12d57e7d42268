/*
 * Drives the example game to check four things: that The Light spawns with its attributes and
 * removes itself, that every /thelight branch answers for an operator, that thelight.json is
 * written, clamped and given defaults, and that frequency changes are saved. The private load
 * method is reached by reflection after the test writes or deletes the config file. Tests that
 * change shared config restore it in finally blocks.
 */
package dev.thelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.thelight.entity.TheLightEntity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class TheLightModTest extends GameLines {
    /**
     * The same file the mod reads and writes, so these tests overwrite the real config for the
     * run.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("thelight.json");

    @Test
    void theLightIsSummonedWithItsAttributesAndTicksUntilItVanishes() {
        assertTrue(run("summon thelight:the_light 0.5 -60 30.5").contains("[spawn] thelight:the_light"));
        // The summoned entity is expected second in the world's entity list, after one entity
        // already there.
        TheLightEntity light = (TheLightEntity) game.player().method_51469().getEntities().get(1);
        assertEquals(20.0, light.getAttributeValue(class_5134.field_23716));
        assertEquals(0.0, light.getAttributeValue(class_5134.field_23719));
        // The Light removes itself within 600 ticks of being summoned.
        assertTrue(run("tick 600").contains("[removed] thelight:the_light"));
    }

    @Test
    void everyBranchAnswersAtLevelTwoAndTheTreeIsClosedBelowIt() {
        float chance = TheLightConfig.INSTANCE.sightingChance;
        try {
            for (String name : new String[] {"off", "rare", "normal", "frequent", "intense"}) {
                assertTrue(run("/thelight frequency " + name).contains("frequency: " + name + " ("), out::toString);
            }
            // intense, the last name set, leaves a sighting chance of 0.5.
            assertEquals(0.5f, TheLightConfig.INSTANCE.sightingChance);
            // With no mob nearby, the mob test claims nothing and reports 0.
            assertTrue(run("/thelight test mob").endsWith("[result] 0"));
            assertTrue(run("/thelight summon").contains("[advancement] thelight:summoned"));
            assertTrue(run("/thelight test jumpscare").contains("[title] {bold,white}"));
            assertTrue(run("/thelight test fluid").endsWith("[result] 0"));
            assertTrue(run("/thelight test structure").contains("Placed a test observation site ahead."));
            assertTrue(run("/thelight test structure nothing").contains("Could not place nothing."));
            assertTrue(run("/thelight test wildlife").contains("Triggered nearby wildlife anomalies"));
            assertTrue(run("/thelight test sounds").contains("[sound] minecraft:entity.cow.ambient"));
            assertTrue(run("/thelight status").contains("natural encounters"));
            assertTrue(run("/thelight debug").contains("dimension=minecraft:overworld"));
            assertTrue(run("/thelight test dark").contains("[teleport] thelight:the_dark"));
            // The return teleport shows only after one tick has run.
            assertTrue(run("/thelight test return", "tick 1").contains("[teleport] minecraft:overworld"));
            // An unknown subcommand fails to parse.
            assertTrue(run("/thelight frobnicate").startsWith("[chat] Incorrect argument for command"));
            // After op 1 the /thelight tree reads as unknown, not refused, at level one; the
            // lowered level stays on this game, so this line must stay last.
            assertTrue(run("op 1", "/thelight status").startsWith("[chat] Unknown or incomplete command"));
        } finally {
            TheLightConfig.setSightingChance(chance);
        }
    }

    /**
     * Writes the given JSON, or deletes the file for null, then calls the private static load by
     * reflection and returns the config it built.
     */
    private static TheLightConfig load(String json) throws Exception {
        if (json == null) Files.deleteIfExists(FILE);
        else Files.writeString(FILE, json);
        Method load = TheLightConfig.class.getDeclaredMethod("load");
        load.setAccessible(true);
        return (TheLightConfig) load.invoke(null);
    }

    @Test
    void configIsWrittenWhenMissingClampedAndGivesMissingModesTrue() throws Exception {
        try {
            // With no file, load gives a sighting chance of 0.1 and writes a file that the next
            // lines read back.
            assertEquals(0.1f, load(null).sightingChance);
            JsonObject written = JsonParser.parseString(Files.readString(FILE, StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(written.get("superExtremeMode").getAsBoolean() && written.get("darkBrightness").getAsFloat() == 1.0f);
            // The JSON literal null is handled like a missing file.
            assertEquals(0.1f, load("null").sightingChance);
            // Out-of-range values are clamped: 1.5 to 1.0, -0.2 to 0.0 and 3 to 1.4.
            // superExtremeMode is absent here and comes back true, while the false modes are kept.
            TheLightConfig clamped = load("{\"sightingChance\": 1.5, \"fogChance\": -0.2, \"darkBrightness\": 3, \"extremeMode\": false, \"enableFog\": false}");
            assertEquals(1.0f, clamped.sightingChance);
            assertEquals(0.0f, clamped.fogChance);
            assertEquals(1.4f, clamped.darkBrightness);
            assertTrue(!clamped.extremeMode && clamped.superExtremeMode && !clamped.enableFog);
            // 0.1 is raised to the 0.4 floor.
            assertEquals(0.4f, load("{\"darkBrightness\": 0.1}").darkBrightness);
        } finally {
            // Replaces the test's out-of-range JSON so later loads in the run do not read it.
            Files.writeString(FILE, "{}");
        }
    }

    @Test
    void frequencyIsClampedAndSaved() throws Exception {
        float chance = TheLightConfig.INSTANCE.sightingChance;
        try {
            run("/thelight frequency rare");
            // rare is saved as 0.025, which is read back from disk through load.
            assertEquals(0.025f, load(Files.readString(FILE)).sightingChance);
            // The setter clamps 7 down to 1.0.
            TheLightConfig.setSightingChance(7f);
            assertEquals(1.0f, TheLightConfig.INSTANCE.sightingChance);
        } finally {
            TheLightConfig.setSightingChance(chance);
        }
    }
}
