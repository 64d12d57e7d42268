/*
 * Plays whole encounters with The Light in the example game and reads the printed lines for
 * sounds, advancements, block changes, effects and removals. Each test works on a Gson deep copy
 * of the shared config with natural spawns, fog, both extreme modes and world changes switched
 * off, and the original is put back afterwards. Ticks are counted exactly, so each check pins down
 * the tick on which something first happens. Helpers find entities, aim the player, build block
 * coordinates beside the Light and place a Light that already watches the player.
 */
package dev.thelight.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.thelight.GameLines;
import dev.thelight.TheLightConfig;
import dev.thelight.TheLightMod;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_3610;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TheLightEntityTest extends GameLines {
    private final TheLightConfig saved = TheLightConfig.INSTANCE;
    /**
     * Field initializers run in order, so saved holds the original before INSTANCE is replaced by
     * a copy made through a Gson round trip.
     */
    private final TheLightConfig config = TheLightConfig.INSTANCE = new Gson().fromJson(new Gson().toJson(saved), TheLightConfig.class);
    private final class_3222 player = game.player();
    private final class_3218 world = player.method_51469();

    {
        // Only what each test turns on or triggers should then happen.
        config.enableNaturalSpawns = config.enableFog = config.extremeMode = config.superExtremeMode = config.enableWorldChanges = false;
    }

    @AfterEach
    void restore() {
        TheLightConfig.INSTANCE = saved;
    }

    private String log() {
        return String.join("\n", out);
    }

    private <T extends class_1297> T find(Class<T> type) {
        // Returns the first entity of that type in the world, or null when there is none.
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private void lookAt(TheLightEntity light) {
        class_243 at = light.method_33571();
        // Aims the player at the Light's method_33571 point so it counts as being looked at.
        game.run("look " + at.field_1352 + " " + at.field_1351 + " " + at.field_1350);
    }

    private static String at(TheLightEntity light, int dx, int dz) {
        // Block coordinates offset dx and dz from the Light's block, at its own height, as text
        // for setblock and summon.
        return (light.method_31477() + dx) + " " + light.method_31478() + " " + (light.method_31479() + dz);
    }

    private static Object value(class_2487 nbt, String key) {
        // Uses method_25926 when method_25928 holds for the key, and otherwise the string and int
        // readings joined, giving one comparable value for any key.
        return nbt.method_25928(key) ? nbt.method_25926(key) : nbt.method_10558(key) + nbt.method_10574(key);
    }

    /**
     * Places a Light at 2.5, -60, 0.5, with close-appearance grace when asked, and makes it watch
     * the player directly without an encounter command.
     */
    private TheLightEntity spawnBeside(boolean grace) {
        TheLightEntity light = TheLightMod.THE_LIGHT.method_5883(world);
        light.method_5808(2.5, -60, 0.5, 0, 0);
        if (grace) light.allowCloseAppearance();
        world.method_8649(light);
        light.watch(player);
        return light;
    }

    @Test
    void summonedEncounterWatchesCuesMimicsDisturbsAndKeepsItsStateOverRestart() {
        config.enableWorldChanges = true;
        assertTrue(run("/thelight summon").contains("[advancement] thelight:summoned"), log());
        TheLightEntity light = find(TheLightEntity.class);
        class_243 toPlayer = player.method_19538().method_1020(light.method_19538()).method_1029();
        // It must face the player with its body: the look vector's dot product with the direction
        // to the player is above 0.99, and head yaw is within 1 degree of yaw.
        assertTrue(light.method_5828(1f).method_1026(toPlayer) > .99 && Math.abs(light.getHeadYaw() - light.method_36454()) % 360 < 1, "faces it");
        String campfire = at(light, 0, 2), torch = at(light, -3, 0), door = at(light, 2, 2);
        run("setblock " + campfire + " minecraft:campfire", "setblock " + torch + " minecraft:torch", "setblock " + door + " minecraft:oak_door",
                "summon minecraft:cow " + (light.method_23317() + 5) + " -60 " + light.method_23321());
        lookAt(light);
        // Looking at it on the first tick grants eye_contact.
        assertTrue(run("tick 1").contains("[advancement] thelight:eye_contact"), log());
        // After that first tick, 58 more pass with no sound; with the next tick the first cue
        // comes at tick 60 (1 + 58 + 1).
        assertFalse(run("look 0.5 -58.4 -30", "tick 58").contains("[sound]"), log());
        assertTrue(run("tick 1").contains("[sound]"), "the first cue at 60");
        assertTrue(run("tick 20").contains("[advancement] thelight:heard_mimic"), log());
        assertTrue(run("/thelight status").contains(" 1 animal mimics"), log());
        // The campfire two blocks south is put out within 40 more ticks.
        assertTrue(run("tick 40").contains("[block] " + campfire + " minecraft:campfire[lit=false"), log());
        // The cow is five blocks along +x, so turning to face the Light means a head yaw of about
        // 90.
        assertEquals(90f, find(class_1429.class).getHeadYaw(), 1f, "the cow turns to it");
        run("tick 80", "restart");
        // After restart the loaded Light has the same UUID.
        assertEquals(light.method_5667(), find(TheLightEntity.class).method_5667());
        String said = run("tick 120");
        // The torch becomes a black candle and the door opens after the restart, so the encounter
        // went on from saved state.
        assertTrue(said.contains("[block] " + torch + " minecraft:black_candle") && said.contains("[block] " + door + " minecraft:oak_door[facing=north,half=lower,open=true]"), said);
        // Moving 200 blocks away removes it within a tick.
        assertTrue(run("tp minecraft:overworld 200 -60 0", "tick 1").contains("[removed] thelight:the_light"), "goes when the player goes");

        said = run("tp minecraft:overworld 0.5 -60 0.5", "/thelight test jumpscare", "tick 19");
        // Within 19 ticks the jumpscare shows one of its two titles but no blindness yet.
        assertTrue(said.matches("(?s).*\\[title] \\{bold,white} (THE LIGHT|BEHIND YOU).*") && !said.contains("blindness"), said);
        said = run("tick 1");
        // On the 20th tick blindness is given with 200 and 0, and the Light is removed.
        assertTrue(said.contains("[effect] minecraft:blindness 200 0") && said.contains("[removed] thelight:the_light"), said);
    }

    @Test
    void eyeContactOnlyInItsWindowAndStaringTooLongMakesItVanish() {
        // After 160 ticks looking away, looking at it gives no eye_contact.
        run("/thelight summon", "look 0.5 -58.4 -30", "tick 160");
        TheLightEntity light = find(TheLightEntity.class);
        lookAt(light);
        assertFalse(run("tick 60").contains("eye_contact") || light.method_5767());
        // 60 watched ticks pass unchanged; the 61st plays the enderman stare sound and method_5767
        // turns true.
        assertTrue(run("tick 1").contains("entity.enderman.stare") && light.method_5767(), "fades after 60 watched ticks");
        run("look 0.5 -58.4 -30", "tick 1");
        // One tick looking away clears it, so the watched count starts again.
        assertFalse(light.method_5767(), "looking away starts the count again");
        lookAt(light);
        assertFalse(run("tick 120").contains("[removed]"));
        String said = run("tick 1");
        // Then 120 watched ticks pass; the 121st removes it with watched_vanish and still without
        // eye_contact.
        assertTrue(said.contains("[advancement] thelight:watched_vanish") && said.contains("[removed]") && !said.contains("eye_contact"), said);
    }

    @Test
    void closeCallOnlyAfterTheGraceTime() {
        TheLightEntity graced = spawnBeside(true);
        run("tick 64");
        // With grace it stays through 64 ticks beside the player.
        assertFalse(graced.method_31481());
        String said = run("tick 1");
        // The 65th tick removes it with close_call and 200 ticks of blindness.
        assertTrue(graced.method_31481() && said.contains("thelight:close_call") && said.contains("blindness 200"), said);
        TheLightEntity plain = spawnBeside(false);
        run("tick 5");
        // Without grace it is gone within 5 ticks.
        assertTrue(plain.method_31481());
    }

    @Test
    void stateSurvivesNbt() {
        TheLightEntity light = spawnBeside(true);
        // Sets many kinds of state first, so most saved keys hold values other than their
        // defaults.
        light.makeBriefEcho();
        light.markNaturalEncounter();
        light.markSkyEncounter();
        light.allowEyeContact();
        light.emergeFromFluid(new class_3610(class_3612.field_15910));
        light.followAtDistance(player);
        light.markGroupEncounter(player);
        light.triggerJumpScare(player);
        class_2487 nbt = light.writeNbt();
        TheLightEntity copy = TheLightMod.THE_LIGHT.method_5883(world);
        copy.readNbt(nbt);
        // Requiring these keys keeps the comparison from passing on a nearly empty tag.
        assertTrue(nbt.method_10541().containsAll(List.of("Observer", "GroupTeammate", "FollowOffsetZ")));
        // Each written key must read back equal after another Light reads the tag and writes it
        // again.
        nbt.method_10541().forEach(key -> assertEquals(value(nbt, key), value(copy.writeNbt(), key), key));
    }
}
