/*
 * Runs server-side claims on mobs, kept in an in-memory map keyed by mob UUID; each change
 * replaces the immutable Claim. claimNearby starts a claim, and tick, called per server world,
 * either keeps the mob facing its observer until release or counts down its retreat. allowDamage
 * turns the first player hit into a retreat. onEntityLoad undoes leftover claims from entity tags,
 * because the map does not survive a reload.
 */
package dev.thelight.world;

import dev.thelight.entity.ClaimedMobAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;

/** Freezes a random nearby mob and makes it stare at the player who triggered the claim. */
public final class ClaimedMobEvents {
    private static final String CLAIM_TAG = "thelight_claimed";
    private static final String ORIGINAL_NO_AI_TAG = "thelight_original_no_ai";
    private static final String ORIGINAL_INVISIBLE_TAG = "thelight_original_invisible";
    private static final Map<UUID, Claim> CLAIMS = new HashMap<>();

    private ClaimedMobEvents() {
    }


    private record Claim(class_5321<class_1937> dimension, UUID observer, boolean originalAiDisabled,
            boolean originalInvisible, int age, int retreat) {
    }

    public static boolean claimNearby(class_3218 world, class_3222 player) {
        // Candidates are class_1308 within 20 blocks of the player's bounding box that are alive
        // per method_5805, not already claimed, not class_1510 and not method_5767; an empty
        // result starts nothing and returns false.
        List<class_1308> candidates = world.method_8390(class_1308.class,
                player.method_5829().method_1014(20.0),
                candidate -> !(candidate instanceof class_1510) && candidate.method_5805()
                        && !CLAIMS.containsKey(candidate.method_5667()) && !candidate.method_5767());
        if (candidates.isEmpty()) {
            return false;
        }

        class_1308 mob = candidates.get(world.method_8409().method_43048(candidates.size()));
        // The record saves the mob's method_5987 and method_5767 values so that release can put
        // them back.
        CLAIMS.put(mob.method_5667(), new Claim(world.method_27983(), player.method_5667(), mob.method_5987(), mob.method_5767(), 0, 0));
        // Tags remember the original state so it can be restored after a reload
        mob.method_5780(CLAIM_TAG);
        if (mob.method_5987()) mob.method_5780(ORIGINAL_NO_AI_TAG);
        if (mob.method_5767()) mob.method_5780(ORIGINAL_INVISIBLE_TAG);
        ((ClaimedMobAccess) mob).thelight$setClaimed(true);
        mob.method_5977(true);
        mob.method_5980(null);
        world.method_8396(null, player.method_24515(), class_3417.field_15071, class_3419.field_15256, 0.55f, 0.28f);
        TheLightStalker.award(player, "claimed_mob");
        return true;
    }

    /**
     * Returns true to let damage through and false to cancel it. Damage is cancelled only when its
     * method_5529 is a class_3222 and the target is a claimed class_1308 that is not yet
     * retreating; any player can trigger this, not only the observer.
     */
    public static boolean allowDamage(class_1309 living, class_1282 source, float amount) {
        if (!(living instanceof class_1308 mob) || !(source.method_5529() instanceof class_3222 player)) {
            return true;
        }
        Claim claim = CLAIMS.get(mob.method_5667());
        if (claim == null) {
            return true;
        }
        if (claim.retreat() > 0) {
            return true;
        }

        // The first player hit breaks the claim and starts the retreat instead of dealing damage
        ((ClaimedMobAccess) mob).thelight$setClaimed(false);
        mob.method_5977(claim.originalAiDisabled());
        // Setting retreat to 1 makes tick run the retreat branch from its next call and lets later
        // hits pass through.
        CLAIMS.put(mob.method_5667(), new Claim(claim.dimension(), claim.observer(), claim.originalAiDisabled(),
                claim.originalInvisible(), claim.age(), 1));
        mob.method_37908().method_8396(null, mob.method_24515(), class_3417.field_14879,
                class_3419.field_15256, 0.6f, 0.6f);
        TheLightStalker.award(player, "break_the_spell");
        return false;
    }

    public static void tick(class_3218 world) {
        // Iterates over a copy of the keys because entries are removed inside the loop, which
        // would break iteration over the live key set.
        for (UUID id : new ArrayList<>(CLAIMS.keySet())) {
            Claim claim = CLAIMS.get(id);
            if (claim == null || claim.dimension() != world.method_27983()) {
                continue;
            }

            class_1297 entity = world.method_14190(id);
            if (!(entity instanceof class_1308 mob)) {
                CLAIMS.remove(id);
                continue;
            }
            if (!mob.method_5805()) {
                CLAIMS.remove(id);
                continue;
            }

            class_3222 player = world.method_8503().method_3760().method_14602(claim.observer());
            // After a hit, the calls that bring retreat to 2 through 35 push the mob 0.08 along
            // the direction from the observer to the mob. At 40 the mob is given the state saved
            // in originalInvisible as true, and at 100 that saved value is restored and the claim
            // ends, so 99 calls follow the hit.
            if (claim.retreat() > 0) {
                int retreat = claim.retreat() + 1;
                if (player != null && retreat <= 35) {
                    class_243 away = mob.method_19538().method_1020(player.method_19538());
                    // A near-zero offset is skipped so normalising it never divides by almost
                    // nothing.
                    if (away.method_1027() > 0.01) mob.method_60491(away.method_1029().method_1021(0.08));
                }
                if (retreat == 40) mob.method_5648(true);
                if (retreat >= 100) {
                    mob.method_5648(claim.originalInvisible());
                    clearClaimTags(mob);
                    CLAIMS.remove(id);
                } else {
                    CLAIMS.put(id, new Claim(claim.dimension(), claim.observer(), claim.originalAiDisabled(),
                            claim.originalInvisible(), claim.age(), retreat));
                }
                continue;
            }
            // Staring lasts while the observer is online in this world and age is below 600. The
            // call that brings age to 600, or any call where the observer is missing or elsewhere,
            // releases the mob.
            int age = claim.age() + 1;
            if (player != null && player.method_51469() == world && age < 600) {
                mob.method_5951(player, 360.0f, 360.0f);
                // Yaw is atan2(dz, dx) in degrees minus 90, so a player straight along +z gives 90
                // − 90 = 0 and one along +x gives −90.
                float yaw = (float) (Math.atan2(player.method_23321() - mob.method_23321(), player.method_23317() - mob.method_23317()) * 180.0 / Math.PI) - 90.0f;
                mob.method_36456(yaw);
                mob.method_5636(yaw);
                mob.method_5847(yaw);
                CLAIMS.put(id, new Claim(claim.dimension(), claim.observer(), claim.originalAiDisabled(), claim.originalInvisible(), age, 0));
            } else {
                ((ClaimedMobAccess) mob).thelight$setClaimed(false);
                mob.method_5977(claim.originalAiDisabled());
                clearClaimTags(mob);
                CLAIMS.remove(id);
            }
        }
    }

    /**
     * A mob loaded with CLAIM_TAG gets its saved states back from the tags, and any stale map
     * entry is dropped, so a claim does not carry over once the mob reloads.
     */
    public static void onEntityLoad(class_1297 entity, class_3218 world) {
        if (entity instanceof class_1308 mob && mob.method_5752().contains(CLAIM_TAG)) {
            mob.method_5977(mob.method_5752().contains(ORIGINAL_NO_AI_TAG));
            mob.method_5648(mob.method_5752().contains(ORIGINAL_INVISIBLE_TAG));
            ((ClaimedMobAccess) mob).thelight$setClaimed(false);
            clearClaimTags(mob);
            CLAIMS.remove(mob.method_5667());
        }
    }

    private static void clearClaimTags(class_1308 mob) {
        mob.method_5738(CLAIM_TAG);
        mob.method_5738(ORIGINAL_NO_AI_TAG);
        mob.method_5738(ORIGINAL_INVISIBLE_TAG);
    }
}
