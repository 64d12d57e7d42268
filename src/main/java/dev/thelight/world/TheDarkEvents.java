/*
 * Moves a player into the dark world and brings them back after one day of ticks, keeping where
 * they came from in TheDarkState. maybePull and enter save a Visit with the origin world and pose,
 * build a landing pad at 0,0 and teleport the player there. tick, called for each world, advances
 * each player's elapsed counter in the saved state, gives awards at milestones and calls
 * returnHome once a full day has passed. afterRespawn restarts the counter when a player dies
 * inside, and testReturn sets it one tick from the end. All of them reach the same record through
 * state().
 */
package dev.thelight.world;

import dev.thelight.TheLightConfig;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

public final class TheDarkEvents {
    /**
     * Length of a visit in ticks; tick compares the elapsed count against it and also uses it as
     * the period of world time.
     */
    private static final long ONE_DAY = 24_000L;
    /**
     * Biome paths under the thelight namespace that recordBiome checks in this order; the first
     * match wins.
     */
    private static final String[] DARK_BIOMES = {"dark_forest", "dark_desert", "dark_tundra", "dark_swamp", "dark_ocean"};

    private TheDarkEvents() {
    }

    /**
     * Looks up or creates the state in the overworld's storage under a fixed key, so every
     * dimension shares one record of visits.
     */
    private static TheDarkState state(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TheDarkState.TYPE, "thelight_dark_visits");
    }

    /**
     * Order matters: config switch, then a float roll against darkAbductionChance (with 0.02, only
     * draws below 0.02 pass), and only then enter, so a failed roll has no side effects.
     */
    public static boolean maybePull(class_3222 player) {
        return TheLightConfig.INSTANCE.enableDarkAbduction
                && player.method_59922().method_43057() < TheLightConfig.INSTANCE.darkAbductionChance
                && enter(player);
    }

    /**
     * Refuses spectators and players already in the dark world; also returns false when the server
     * has no such world.
     */
    public static boolean enter(class_3222 player) {
        if (player.method_7325() || player.method_51469().method_27983() == LightBiomeIntegration.DARK) {
            return false;
        }
        class_3218 originWorld = player.method_51469();
        class_2338 departure = player.method_24515();
        class_3218 dark = player.method_5682().method_3847(LightBiomeIntegration.DARK);
        if (dark == null) {
            return false;
        }
        TheDarkState saved = state(player.method_5682());
        UUID id = player.method_5667();
        // The Visit is saved before the teleport so the origin world, position and facing are
        // captured; elapsed starts at 0.
        saved.put(
                id,
                new TheDarkState.Visit(player.method_51469().method_27983().method_29177().toString(), player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455(), 0L)
        );
        // landingY must run before the teleport because it builds the pad the player lands on.
        int y = landingY(dark);
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14713, class_3419.field_15256, 1f, .45f);
        player.method_14251(dark, .5, y, .5, player.method_36454(), player.method_36455());
        // Players left in the origin world get the departure block coordinates; the player who
        // left is skipped.
        for (class_3222 friend : originWorld.method_18456()) {
            if (friend != player) {
                friend.method_7353(class_2561.method_43470("A pale mark remains where " + player.method_5477().getString() + " vanished: " + departure.method_10263() + ", " + departure.method_10264() + ", " + departure.method_10260() + "."), false);
            }
        }
        // 100 ticks at amplifier 4, with ambient set and particles hidden.
        player.method_6092(new class_1293(class_1294.field_5907, 100, 4, true, false));
        player.method_7353(class_2561.method_43470("The world has gone quiet. Survive until it lets you leave."), false);
        TheLightStalker.award(player, "how_did_we_get_here");
        return true;
    }

    private static int landingY(class_3218 dark) {
        // Surface height at 0,0 is clamped into the world's height range, e.g. with bottom -64 and
        // top 320 a result of 400 becomes 315 and -70 becomes -60.
        int y = dark.method_8624(class_2902.class_2903.field_13203, 0, 0);
        y = Math.max(dark.method_31607() + 4, Math.min(y, dark.method_31600() - 5));
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The floor one below the landing height is 5 by 5, alternating two blocks by the
                // parity of x+z.
                dark.method_8501(new class_2338(x, y - 1, z), ((x + z) & 1) == 0 ? class_2246.field_10458.method_9564() : class_2246.field_10107.method_9564());
            }
        }
        // Fills a 3 by 3 by 3 space from the landing height up with air so the player is not
        // placed inside terrain.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int above = 0; above <= 2; above++) {
                    dark.method_8501(new class_2338(x, y + above, z), class_2246.field_10124.method_9564());
                }
            }
        }
        // (2, y, 0) lies just outside the cleared space, so it only gets the supply block if it is
        // already empty.
        class_2338 supply = new class_2338(2, y, 0);
        if (dark.method_8320(supply).method_26215()) {
            dark.method_8501(supply, class_2246.field_16328.method_9564());
        }
        return y;
    }

    /**
     * Only acts on a death in the dark world with a saved visit; the Visit keeps its origin but
     * restarts elapsed at 0, and the new player is sent to a rebuilt pad.
     */
    public static void afterRespawn(class_3222 oldPlayer, class_3222 player, boolean alive) {
        if (alive || oldPlayer.method_51469().method_27983() != LightBiomeIntegration.DARK) {
            return;
        }
        TheDarkState saved = state(player.method_5682());
        TheDarkState.Visit visit = saved.get(player.method_5667());
        if (visit == null) {
            return;
        }
        class_3218 dark = player.method_5682().method_3847(LightBiomeIntegration.DARK);
        if (dark == null) {
            return;
        }
        saved.put(player.method_5667(), new TheDarkState.Visit(visit.origin(), visit.x(), visit.y(), visit.z(), visit.yaw(), visit.pitch(), 0L));
        player.method_14251(dark, .5, landingY(dark), .5, player.method_36454(), player.method_36455());
        player.method_6092(new class_1293(class_1294.field_5907, 100, 4, true, false));
        player.method_7353(class_2561.method_43470("The Dark isn't finished with you. The day starts again."), false);
    }

    public static void tick(class_3218 world) {
        if (world.method_27983() != LightBiomeIntegration.DARK) {
            return;
        }
        TheDarkState saved = state(world.method_8503());
        // Iterates over a copy because returnHome teleports players out of this world during the
        // loop.
        for (class_3222 player : List.copyOf(world.method_18456())) {
            TheDarkState.Visit visit = saved.get(player.method_5667());
            // A player here with no record is given a visit that returns to the overworld spawn,
            // one block up and centered; the put at the end saves it.
            if (visit == null) {
                visit = new TheDarkState.Visit(class_1937.field_25179.method_29177().toString(), world.method_8503().method_30002().method_43126().method_10263() + .5, world.method_8503().method_30002().method_43126().method_10264() + 1, world.method_8503().method_30002().method_43126().method_10260() + .5, player.method_36454(), player.method_36455(), 0L);
            }
            long elapsed = visit.elapsed() + 1L;
            // Biome checks run every 20 ticks, not every tick.
            if (elapsed % 20L == 0L) {
                recordBiome(player, world);
            }
            // Squared distance from (0.5, y, 0.5) using the player's own y, so only horizontal
            // distance counts; 16384 is 128 squared.
            if (player.method_5649(.5, player.method_23318(), .5) >= 16384.0) {
                TheLightStalker.award(player, "dark_explorer");
            }
            // Fires when world time reaches a multiple of a day, but only after the first 1000
            // ticks of the visit, so arriving at that moment does not count.
            if (elapsed > 1000L && world.method_8532() % ONE_DAY == 0L) {
                TheLightStalker.award(player, "dark_dawn");
                player.method_7353(class_2561.method_43470("Journal: I saw the dividing sky turn. I am still here."), false);
            }
            // 22800 is 1200 ticks before the day ends; exact equality makes this and the next two
            // milestones fire once per visit.
            if (elapsed == 22_800L) {
                world.method_14199(class_2398.field_22247, player.method_23317(), player.method_23318() + 1, player.method_23321(), 18, 2, 1, 2, .01);
                world.method_8396(null, player.method_24515(), class_3417.field_17265, class_3419.field_15256, .5f, .38f);
                player.method_7353(class_2561.method_43470("The pale seam is moving. The last hour has begun."), true);
            }
            if (elapsed == 6_000L) {
                TheLightStalker.award(player, "dark_quarter");
            }
            if (elapsed == 12_000L) {
                TheLightStalker.award(player, "dark_half");
            }
            // At 24000 the player goes home and the record is not written back; otherwise the
            // incremented count is stored.
            if (elapsed >= ONE_DAY) {
                returnHome(player, visit);
            } else {
                saved.put(player.method_5667(), new TheDarkState.Visit(visit.origin(), visit.x(), visit.y(), visit.z(), visit.yaw(), visit.pitch(), elapsed));
            }
        }
    }

    private static void recordBiome(class_3222 player, class_3218 world) {
        // Does nothing if the advancement is not loaded; grants the criterion named after the
        // first listed biome the player stands in.
        class_8779 milestone = player.method_5682().method_3851().method_12896(class_2960.method_60655("thelight", "dark_biomes"));
        if (milestone == null) {
            return;
        }
        for (String name : DARK_BIOMES) {
            class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("thelight", name));
            if (world.method_23753(player.method_24515()).method_40225(key)) {
                TheLightStalker.award(player, "root");
                player.method_14236().method_12878(milestone, name);
                break;
            }
        }
    }

    /**
     * Returns 1 on success and 0 when the player is outside the dark world or has no record; it
     * moves no one, since the next tick raises elapsed to ONE_DAY and sends the player home.
     */
    public static int testReturn(class_3222 player) {
        if (player.method_51469().method_27983() != LightBiomeIntegration.DARK) {
            return 0;
        }
        TheDarkState saved = state(player.method_5682());
        TheDarkState.Visit visit = saved.get(player.method_5667());
        if (visit == null) {
            return 0;
        }
        saved.put(player.method_5667(), new TheDarkState.Visit(visit.origin(), visit.x(), visit.y(), visit.z(), visit.yaw(), visit.pitch(), ONE_DAY - 1L));
        return 1;
    }

    private static void returnHome(class_3222 player, TheDarkState.Visit visit) {
        // An unparsable or unloaded origin falls back to the overworld spawn, one block up and
        // centered, keeping the saved facing.
        class_2960 origin = class_2960.method_12829(visit.origin());
        class_3218 target = origin == null ? null : player.method_5682().method_3847(class_5321.method_29179(class_7924.field_41223, origin));
        if (target == null) {
            target = player.method_5682().method_30002();
            class_2338 spawn = target.method_43126();
            player.method_14251(target, spawn.method_10263() + .5, spawn.method_10264() + 1, spawn.method_10260() + .5, visit.yaw(), visit.pitch());
        } else {
            player.method_14251(target, visit.x(), visit.y(), visit.z(), visit.yaw(), visit.pitch());
        }
        TheDarkState saved = state(player.method_5682());
        // Removing the visit stops tick from handling this player; completeVisit returns the
        // running total, so the third and later returns pass the >= 3 check.
        saved.remove(player.method_5667());
        if (saved.completeVisit(player.method_5667()) >= 3) {
            TheLightStalker.award(player, "three_dark_visits");
        }
        TheLightStalker.award(player, "dark_survivor");
        player.method_7353(class_2561.method_43470("The Light has let you go."), false);
    }
}
