/*
 * Runs the timed encounter logic for TheLightEntity: tick is the per-world driver, which spawns
 * due echoes every tick and, every 100 ticks, checks markers, biome and arrival awards, rolls fog
 * and then rolls a natural sighting for each player. A sighting picks a position through a
 * fallback chain of finder methods, spawns and configures the entity, then updates the per-player
 * counters that drive awards. All state lives in static maps keyed by player UUID, so counters are
 * shared across dimensions and nothing here clears them. The public record/test/status methods are
 * entry points that read or feed the same maps.
 */
package dev.thelight.world;

import dev.thelight.TheLightConfig;
import dev.thelight.TheLightMod;
import dev.thelight.entity.TheLightEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

public final class TheLightStalker {
    /**
     * World-time thresholds in ticks: sightings start after 1200 ticks, a player's sightings are
     * at least 1500 ticks apart before the extreme modes shorten it, and each mood phase lasts
     * 4800 ticks.
     */
    private static final long INITIAL_DELAY = 20L * 60L;
    private static final long COOLDOWN = 20L * 75L;
    private static final long MOOD_LENGTH = 20L * 60L * 4L;
    /**
     * Game time of each player's last successful natural sighting; a missing entry is read as
     * Long.MIN_VALUE so the cooldown test passes.
     */
    private static final Map<UUID, Long> LAST_APPEARANCE = new HashMap<>();
    private static final Map<UUID, Long> LAST_FOG = new HashMap<>();
    /**
     * Grows by 1 or 2 per sighting and raises later sighting chances, capped at 12 when read.
     */
    private static final Map<UUID, Integer> ATTENTION = new HashMap<>();
    /**
     * The following counters only ever increase by merge and feed awards and statusFor.
     */
    private static final Map<UUID, Integer> SIGHTINGS = new HashMap<>();
    private static final Map<UUID, Integer> SKY_SIGHTINGS = new HashMap<>();
    private static final Map<UUID, Integer> FLUID_SIGHTINGS = new HashMap<>();
    private static final Map<UUID, Integer> ANIMAL_MIMICS = new HashMap<>();
    private static final Map<UUID, Integer> FOG_EVENTS = new HashMap<>();
    private static final Map<UUID, Integer> THEMED_SIGHTINGS = new HashMap<>();
    private static final Map<UUID, Integer> SURVIVED_SIGHTINGS = new HashMap<>();
    /**
     * Per-player set of dimension keys seen by recordDimensionWitness.
     */
    private static final Map<UUID, Set<class_5321<class_1937>>> WITNESSED_DIMENSIONS = new HashMap<>();
    private static final Map<UUID, Marker> LAST_MARKERS = new HashMap<>();
    /**
     * Block position stored for each player on every fourth 100-tick pass, reused later as a
     * remembered sighting spot.
     */
    private static final Map<UUID, class_2338> PREVIOUS_POSITIONS = new HashMap<>();
    /**
     * At most one pending echo per player; scheduleEcho replaces any earlier one.
     */
    private static final Map<UUID, Echo> PENDING_ECHOES = new HashMap<>();

    private TheLightStalker() {
    }

    /**
     * Called per world; the first loop runs on every call, the rest only when game time is a
     * multiple of 100.
     */
    public static void tick(class_3218 world) {
        long time = world.method_8510();
        // Spawn any echoes whose delay has passed in this dimension.
        for (class_3222 candidate : List.copyOf(world.method_18456())) {
            Echo echo = PENDING_ECHOES.get(candidate.method_5667());
            if (echo != null && time >= echo.due()) {
                PENDING_ECHOES.remove(candidate.method_5667());
                // An echo that comes due while its player is in another dimension is removed
                // without spawning, so it is lost rather than deferred.
                if (echo.dimension().equals(world.method_27983())) {
                    spawnEcho(world, candidate, echo.position());
                }
            }
        }

        if (time % 100L != 0L) {
            return;
        }
        class_5819 random = world.method_8409();
        for (class_3222 player : List.copyOf(world.method_18456())) {
            Marker marker = LAST_MARKERS.get(player.method_5667());
            // Squared distance 9 means the player came within 3 blocks of the recorded marker; the
            // marker is consumed so the award fires once per marker.
            if (marker != null && marker.dimension().equals(world.method_27983()) && player.method_5707(class_243.method_24953(marker.position())) <= 9.0D) {
                LAST_MARKERS.remove(player.method_5667());
                award(player, "follow_footprints");
            }
            // 400 is every fourth pass of this 100-tick block, so the remembered position is
            // roughly 20 seconds old.
            if (time % 400L == 0L) {
                PREVIOUS_POSITIONS.put(player.method_5667(), player.method_24515().method_10062());
            }
            if (world.method_23753(player.method_24515()).method_40225(LightBiomeIntegration.LIGHT)) {
                award(player, "light_biome");
            }
            maybeAnnounceArrival(world, player, time);
            if (TheLightConfig.INSTANCE.enableFog) {
                maybeFog(world, player, time, random);
            }
            // Awards, arrival and fog above still run before this gate, even when natural spawns
            // are disabled.
            if (time < INITIAL_DELAY || !TheLightConfig.INSTANCE.enableNaturalSpawns || TheLightConfig.INSTANCE.sightingChance <= 0.0F) {
                continue;
            }
            // Cooldown is 1500 ticks normally, 900 in extreme mode and 600 in super-extreme mode,
            // which takes precedence.
            long cooldown = TheLightConfig.INSTANCE.superExtremeMode ? COOLDOWN * 2L / 5L
                    : TheLightConfig.INSTANCE.extremeMode ? COOLDOWN * 3L / 5L : COOLDOWN;
            // Long.MIN_VALUE plus any cooldown stays hugely negative, so a player with no sighting
            // is never on cooldown.
            if (player.method_7325() || LAST_APPEARANCE.getOrDefault(player.method_5667(), Long.MIN_VALUE) + cooldown > time) {
                continue;
            }

            // The per-player offset from the UUID hash shifts phase boundaries so players change
            // mood at different times; a phase lasts 4800 ticks.
            long phase = Math.floorDiv(time + Math.floorMod(player.method_5667().hashCode(), MOOD_LENGTH), MOOD_LENGTH);
            // Multiplication binds before XOR, so the phase is scrambled and then mixed with the
            // UUID bits, giving a mood fixed for a player within a phase.
            long hash = phase * -7046029254386353131L ^ player.method_5667().getLeastSignificantBits();
            int mood = Math.floorMod(Long.hashCode(hash), 10);
            // Mood 0–9 maps to multipliers: 0–1 give 0 (about a fifth of phases have no
            // sightings), 2–4 give 0.7, 5–7 give 1.8, and 8–9 give 3.0.
            float moodMultiplier = mood < 2 ? 0.0F : mood < 5 ? 0.7F : mood < 8 ? 1.8F : 3.0F;
            if (moodMultiplier == 0.0F) {
                continue;
            }
            float difficultyScale = TheLightConfig.INSTANCE.superExtremeMode ? 4.0F
                    : TheLightConfig.INSTANCE.extremeMode ? 2.5F : 1.0F;
            // Attention adds at most 12 × 0.002 = 0.024 to the base chance.
            float attention = Math.min(ATTENTION.getOrDefault(player.method_5667(), 0), 12) * 0.002F;
            // Example: sightingChance 0.05, attention 4 (0.008), mood 1.8, normal mode gives 0.058
            // × 1.8 = 0.1044; at dawn it becomes about 0.261. Values above 1 always pass the roll.
            float chance = (TheLightConfig.INSTANCE.sightingChance + attention) * moodMultiplier * difficultyScale;
            // Dawn is the first 200 ticks of each 24000-tick day, using day time rather than game
            // time.
            boolean dawn = Math.floorMod(world.method_8532(), 24000L) < 200L;
            if (dawn) {
                // Sightings are more likely, and more often in the sky, right at the start of the day.
                chance *= 2.5F;
            }
            if (random.method_43057() > chance) {
                continue;
            }
            // With no dawn bonus, the roll splits into bands: sky below 0.22, close 0.22–0.4,
            // behind 0.4–0.6, fluid 0.6–0.78, and a plain sighting above that. At dawn the sky
            // band takes 0.22–0.38 from close.
            float drama = random.method_43057();
            boolean sky = drama < (dawn ? 0.38F : 0.22F);
            boolean close = !sky && drama >= 0.22F && drama < 0.4F;
            boolean behind = drama >= 0.4F && drama < 0.6F;
            boolean fluid = drama >= 0.6F && drama < 0.78F;
            // Sky and close sightings always allow eye contact; the others get it 35% of the time.
            boolean eyeContact = sky || close || random.method_43057() < 0.35F;
            // One pass in 25 looks for another player within 20 blocks; the pair is dropped if no
            // shared floor position is found.
            class_3222 partner = random.method_43048(25) == 0 ? nearbyPartner(world, player) : null;
            class_2338 grouped = partner != null ? findGroupPosition(world, player, partner) : null;
            if (grouped == null) {
                partner = null;
            }
            // A grouped sighting is forced onto the ground and always allows eye contact.
            if (partner != null) {
                sky = false;
                eyeContact = true;
            }
            // Positions are tried in order: grouped midpoint, close or behind, over fluid, themed,
            // then a general observation spot; each later finder runs only when earlier ones gave
            // null.
            class_2338 pos = grouped != null ? grouped
                    : close || behind ? findClosePosition(world, player, random, behind) : null;
            if (pos == null && fluid) {
                pos = findFluidObservationPosition(world, player, random);
            }
            // A fluid sighting only forces eye contact when some earlier step found a position,
            // which for fluid is the fluid finder or the grouped midpoint.
            if (pos != null && fluid) {
                eyeContact = true;
            }
            if (pos == null && !sky && random.method_43057() < 0.4F) {
                pos = findThemedPosition(world, player, random);
                if (pos != null) {
                    THEMED_SIGHTINGS.merge(player.method_5667(), 1, Integer::sum);
                }
            }
            if (pos == null) {
                pos = findObservationPosition(world, player, random, eyeContact, sky);
            }
            // One pass in 12 can replace whatever was chosen with the remembered position, if it
            // lies 9 to 24 blocks away with two free blocks and a method_26212 floor below.
            if (!sky && random.method_43048(12) == 0) {
                class_2338 remembered = PREVIOUS_POSITIONS.get(player.method_5667());
                if (remembered != null && player.method_5707(class_243.method_24953(remembered)) >= 81.0D
                        && player.method_5707(class_243.method_24953(remembered)) <= 576.0D && world.method_8320(remembered).method_26215()
                        && world.method_8320(remembered.method_10084()).method_26215() && world.method_8320(remembered.method_10074())
                        .method_26212(world, remembered.method_10074())) {
                    pos = remembered;
                }
            }
            // A failed sky search falls back to a ground observation with the same eye-contact
            // setting.
            if (pos == null && sky) {
                sky = false;
                pos = findObservationPosition(world, player, random, eyeContact, false);
            }
            if (pos == null) {
                continue;
            }
            // Creation can return null; that pass is skipped without touching cooldown.
            TheLightEntity entity = TheLightMod.THE_LIGHT.method_5883(world);
            if (entity == null) {
                continue;
            }
            entity.method_5725(pos, TheLightEntity.facingYaw(class_243.method_24953(pos), player), 0.0F);
            entity.markNaturalEncounter();
            if (sky) {
                entity.markSkyEncounter();
            }
            if (partner != null) {
                entity.markGroupEncounter(partner);
            }
            // Now and then it follows the player at a distance.
            if (!sky && random.method_43048(10) == 0) {
                entity.followAtDistance(player);
            }
            if (close) {
                entity.allowCloseAppearance();
            }
            if (eyeContact) {
                entity.allowEyeContact();
            }
            // The fluid check is on the block below the final position, which may differ from the
            // fluid band when another finder supplied it.
            class_3610 fluidState = world.method_8316(pos.method_10074());
            if (!fluidState.method_15769()) {
                entity.emergeFromFluid(fluidState);
            }
            // If the world refuses the entity, no cooldown or counters are updated, so the player
            // can be rolled again in 100 ticks.
            if (!world.method_8649(entity)) {
                continue;
            }
            entity.watch(player);
            TheLightStructures.maybePlace(world, pos);
            LAST_APPEARANCE.put(player.method_5667(), time);
            // Eye contact raises attention by 2, other sightings by 1.
            ATTENTION.merge(player.method_5667(), eyeContact ? 2 : 1, Integer::sum);
            // Award calls repeat on every sighting past each threshold.
            int sightings = SIGHTINGS.merge(player.method_5667(), 1, Integer::sum);
            if (sightings >= 25) {
                award(player, "twenty_five_sightings");
            }
            if (sightings >= 50) {
                award(player, "fifty_sightings");
            }
            // The && short-circuits, so the sky counter only increments on sky sightings and the
            // fluid counter only when fluid is under the spawn.
            if (sky && SKY_SIGHTINGS.merge(player.method_5667(), 1, Integer::sum) >= 5) {
                award(player, "five_sky");
            }
            if (!fluidState.method_15769() && FLUID_SIGHTINGS.merge(player.method_5667(), 1, Integer::sum) >= 5) {
                award(player, "five_fluid");
            }
        }
    }

    /**
     * Schedules a brief echo 20 ticks later at pos in the player's current dimension; tick spawns
     * it via spawnEcho.
     */
    public static void scheduleEcho(class_3218 world, class_3222 player, class_2338 pos) {
        PENDING_ECHOES.put(player.method_5667(), new Echo(pos.method_10062(), world.method_8510() + 20L, world.method_27983()));
    }

    /**
     * One in five loads of a class_1538 entity triggers a brief echo for the first qualifying
     * player within 48 blocks.
     */
    public static void onEntityLoad(class_1297 entity, class_3218 world) {
        if (!(entity instanceof class_1538) || world.method_8409().method_43048(5) != 0) {
            return;
        }
        for (class_3222 player : world.method_18456()) {
            if (player.method_5858(entity) > 48.0D * 48.0D || player.method_7325()) {
                continue;
            }
            // The floor is searched in the column 3 blocks off the loaded entity on both axes,
            // around the player's height, and must end up at least 9 blocks from the player.
            class_2338 pos = findFloorNearPlayer(world, player, entity.method_31477() + 3, entity.method_31479() + 3);
            if (pos == null || player.method_5707(class_243.method_24953(pos)) < 81.0D) {
                continue;
            }
            TheLightEntity silhouette = TheLightMod.THE_LIGHT.method_5883(world);
            if (silhouette == null) {
                // Returns after the first qualifying player, whether or not the spawn succeeds, so
                // each load makes at most one echo.
                return;
            }
            silhouette.method_5725(pos, TheLightEntity.facingYaw(class_243.method_24953(pos), player), 0.0F);
            silhouette.makeBriefEcho();
            if (world.method_8649(silhouette)) {
                silhouette.watch(player);
            }
            return;
        }
    }

    private static void spawnEcho(class_3218 world, class_3222 player, class_2338 pos) {
        double squared = player.method_5707(class_243.method_24953(pos));
        // Echoes only appear 9 to 48 blocks away and at a position that is still method_26215.
        if (squared < 81.0D || squared > 48.0D * 48.0D || !world.method_8320(pos).method_26215()) {
            return;
        }
        TheLightEntity echo = TheLightMod.THE_LIGHT.method_5883(world);
        if (echo == null) {
            return;
        }
        echo.method_5725(pos, TheLightEntity.facingYaw(class_243.method_24953(pos), player), 0.0F);
        echo.makeBriefEcho();
        if (world.method_8649(echo)) {
            echo.watch(player);
        }
    }

    private static void maybeAnnounceArrival(class_3218 world, class_3222 player, long time) {
        // The trigger day is 2, 3 or 4 depending on the UUID hash, so the fake join message
        // appears after 48000 to 96000 ticks of game time.
        int triggerDay = 2 + Math.floorMod(player.method_5667().hashCode(), 3);
        if (time < triggerDay * 24000L) {
            return;
        }
        var falseArrival = player.method_5682().method_3851().method_12896(class_2960.method_60655("thelight", "false_arrival"));
        // Skips when the false_arrival advancement is not loaded or its progress already reports
        // method_740, tying the message to that advancement's state.
        if (falseArrival == null || player.method_14236().method_12882(falseArrival).method_740()) {
            return;
        }
        player.method_7353(class_2561.method_43470("The Light has joined the game").method_27692(class_124.field_1054), false);
        award(player, "false_arrival");
    }

    /**
     * Falls back to the block 12 units along the look vector from the player when no observation
     * spot is found, so it only returns 0 if spawning fails.
     */
    public static int summonFor(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 pos = findObservationPosition(world, player, world.method_8409(), true, false);
        if (pos == null) {
            class_243 away = player.method_5828(1.0F).method_1021(12.0D);
            pos = class_2338.method_49638(player.method_19538().method_1019(away));
        }
        return spawnTestEncounter(player, pos, false);
    }

    public static int testSkyFor(class_3222 player) {
        class_2338 pos = findObservationPosition(player.method_51469(), player, player.method_59922(), true, true);
        return pos == null ? 0 : spawnTestEncounter(player, pos, true);
    }

    public static int testFluidFor(class_3222 player) {
        class_2338 pos = findFluidObservationPosition(player.method_51469(), player, player.method_59922());
        return pos == null ? 0 : spawnTestEncounter(player, pos, false);
    }

    public static int testJumpScareFor(class_3222 player) {
        class_3218 world = player.method_51469();
        TheLightEntity entity = TheLightMod.THE_LIGHT.method_5883(world);
        if (entity == null) {
            return 0;
        }
        // Places the entity 8 units along the look vector from the eye position, lowered by 1.5.
        class_243 pos = player.method_33571().method_1019(player.method_5828(1.0F).method_1021(8.0D));
        entity.method_5808(pos.field_1352, pos.field_1351 - 1.5D, pos.field_1350, 0.0F, 0.0F);
        if (!world.method_8649(entity)) {
            return 0;
        }
        entity.watch(player);
        entity.triggerJumpScare(player);
        return 1;
    }

    public static int testStructureFor(class_3222 player) {
        return testStructureFor(player, "post");
    }

    /**
     * Returns 1 only if a floor exists near the point 12 units ahead and
     * TheLightStructures.testPlace accepts it for that type.
     */
    public static int testStructureFor(class_3222 player, String type) {
        class_3218 world = player.method_51469();
        class_243 away = player.method_5828(1.0F).method_1021(12.0D);
        class_2338 requested = class_2338.method_49638(player.method_19538().method_1019(away));
        class_2338 floor = findFloorNearPlayer(world, player, requested.method_10263(), requested.method_10260());
        return floor != null && TheLightStructures.testPlace(world, floor, type) ? 1 : 0;
    }

    /**
     * Shared by the test commands; always allows eye contact, unlike natural sightings, and awards
     * summoned only after a successful spawn.
     */
    private static int spawnTestEncounter(class_3222 player, class_2338 pos, boolean sky) {
        class_3218 world = player.method_51469();
        TheLightEntity entity = TheLightMod.THE_LIGHT.method_5883(world);
        if (entity == null) {
            return 0;
        }
        entity.method_5725(pos, TheLightEntity.facingYaw(class_243.method_24953(pos), player), 0.0F);
        entity.allowEyeContact();
        if (sky) {
            entity.markSkyEncounter();
        }
        class_3610 fluid = world.method_8316(pos.method_10074());
        if (!fluid.method_15769()) {
            entity.emergeFromFluid(fluid);
        }
        if (!world.method_8649(entity)) {
            return 0;
        }
        entity.watch(player);
        award(player, "summoned");
        return 1;
    }

    public static String statusFor(class_3222 player) {
        UUID id = player.method_5667();
        return "The Light this session: "
                + SIGHTINGS.getOrDefault(id, 0) + " natural encounters, "
                + SKY_SIGHTINGS.getOrDefault(id, 0) + " sky, "
                + FLUID_SIGHTINGS.getOrDefault(id, 0) + " over fluids, "
                + THEMED_SIGHTINGS.getOrDefault(id, 0) + " location-specific, "
                + ANIMAL_MIMICS.getOrDefault(id, 0) + " animal mimics. Config: config/thelight.json";
    }

    public static String debugFor(class_3222 player) {
        TheLightConfig config = TheLightConfig.INSTANCE;
        UUID id = player.method_5667();
        long now = player.method_51469().method_8510();
        // A default of -1 marks no sighting; Math.max clamps to 0 if the stored time is later than
        // now.
        long last = LAST_APPEARANCE.getOrDefault(id, -1L);
        return "The Light debug: dimension=" + player.method_51469().method_27983().method_29177()
                + ", natural=" + config.enableNaturalSpawns + " (chance=" + config.sightingChance + ")"
                + ", fog=" + config.enableFog + " (chance=" + config.fogChance + ")"
                + ", worldChanges=" + config.enableWorldChanges
                + ", extreme=" + config.extremeMode
                + ", superExtreme=" + config.superExtremeMode
                + ", DarkAbduction=" + config.enableDarkAbduction + " (chance=" + config.darkAbductionChance + ")"
                + ", attention=" + ATTENTION.getOrDefault(id, 0)
                + ", lastSightingTicksAgo=" + (last < 0L ? "never" : Long.toString(Math.max(0L, now - last)));
    }

    /**
     * Every mimic awards heard_mimic; five and ten mimics add the count awards.
     */
    public static void recordAnimalMimic(class_3222 player) {
        int count = ANIMAL_MIMICS.merge(player.method_5667(), 1, Integer::sum);
        award(player, "heard_mimic");
        if (count >= 5) {
            award(player, "five_mimics");
        }
        if (count >= 10) {
            award(player, "ten_mimics");
        }
    }

    public static void recordSurvivedEncounter(class_3222 player) {
        if (SURVIVED_SIGHTINGS.merge(player.method_5667(), 1, Integer::sum) >= 10) {
            award(player, "ten_sightings");
        }
    }

    public static void recordMarker(class_3222 player, class_2338 pos) {
        LAST_MARKERS.put(player.method_5667(), new Marker(pos.method_10062(), player.method_51469().method_27983()));
    }

    public static void recordDimensionWitness(class_3222 player) {
        // Awards all_dimensions once the player's set contains every world key the server reports
        // through method_29435.
        Set<class_5321<class_1937>> seen = WITNESSED_DIMENSIONS.computeIfAbsent(player.method_5667(), ignored -> new HashSet<>());
        seen.add(player.method_51469().method_27983());
        if (seen.containsAll(player.method_5682().method_29435())) {
            award(player, "all_dimensions");
        }
    }

    public static void closeCall(class_3222 player) {
        award(player, "close_call");
    }

    public static void watchedVanish(class_3222 player) {
        award(player, "watched_vanish");
    }

    public static void eyeContact(class_3222 player) {
        award(player, "eye_contact");
    }

    private static void maybeFog(class_3218 world, class_3222 player, long time, class_5819 random) {
        // Fog cooldown is 8400 ticks normally, 3600 in extreme mode and 1800 in super-extreme
        // mode, and is tracked separately from sighting cooldown.
        long fogCooldown = TheLightConfig.INSTANCE.superExtremeMode ? 1800L
                : TheLightConfig.INSTANCE.extremeMode ? 3600L : 20L * 420L;
        if (player.method_7325() || LAST_FOG.getOrDefault(player.method_5667(), Long.MIN_VALUE) + fogCooldown > time) {
            return;
        }
        float fogScale = TheLightConfig.INSTANCE.superExtremeMode ? 4.0F
                : TheLightConfig.INSTANCE.extremeMode ? 2.5F : 1.0F;
        // Example: fogChance 0.02 in extreme mode gives a 0.05 chance per 100-tick pass once the
        // cooldown allows.
        if (random.method_43057() > TheLightConfig.INSTANCE.fogChance * fogScale) {
            return;
        }
        // Applies the effect for 140 ticks at amplifier 0, then plays the sound at volume 0.5 and
        // pitch 0.35.
        player.method_6092(new class_1293(class_1294.field_5919, 140, 0, true, false, true));
        world.method_8396(null, player.method_24515(), class_3417.field_14564.comp_349(), player.method_5634(), 0.5F, 0.35F);
        LAST_FOG.put(player.method_5667(), time);
        award(player, "fogbound");
        if (FOG_EVENTS.merge(player.method_5667(), 1, Integer::sum) >= 5) {
            award(player, "five_fogs");
        }
    }

    /**
     * Makes up to 30 random tries and returns the first candidate that passes all checks, or null.
     */
    private static class_2338 findObservationPosition(class_3218 world, class_3222 player, class_5819 random, boolean eyeContact, boolean sky) {
        for (int attempt = 0; attempt < 30; attempt++) {
            // With eye contact the angle stays within ±0.225 radians of the horizontal look
            // direction; otherwise it is any direction.
            double angle = eyeContact
                    ? Math.atan2(player.method_5828(1.0F).field_1350, player.method_5828(1.0F).field_1352) + (random.method_43058() - 0.5D) * 0.45D
                    : random.method_43058() * Math.PI * 2.0D;
            int viewDistance = world.method_8503().method_3760().method_14568() * 16;
            // View distance in chunks × 16 bounds the range to 12–24. Example: view distance 10
            // gives 160, so max is 24, min 16, and distance 16–24; view distance 1 gives max 12,
            // min 12, distance exactly 12.
            int maxDistance = Math.max(12, Math.min(24, viewDistance - 4));
            int minDistance = Math.min(16, maxDistance);
            int distance = minDistance + random.method_43048(maxDistance - minDistance + 1);
            int x = player.method_31477() + (int)Math.round(Math.cos(angle) * distance);
            int z = player.method_31479() + (int)Math.round(Math.sin(angle) * distance);
            class_2338 floor = findFloorNearPlayer(world, player, x, z);
            if (floor == null) {
                continue;
            }
            // A sky candidate is raised 6 to 11 blocks above the floor and needs two free blocks
            // and room below the world top.
            class_2338 candidate = sky ? floor.method_10086(6 + random.method_43048(6)) : floor;
            if (sky && (candidate.method_10264() + 2 >= world.method_31600() || !world.method_8320(candidate).method_26215()
                    || !world.method_8320(candidate.method_10084()).method_26215())) {
                continue;
            }
            if (player.method_5707(class_243.method_24953(candidate)) < 81.0D) {
                continue;
            }
            // Eye contact requires a candidate that isHidden reports as not hidden; otherwise it
            // must be hidden.
            if (isHidden(world, player, candidate) == eyeContact) {
                continue;
            }
            return candidate;
        }
        return null;
    }

    private static class_2338 findThemedPosition(class_3218 world, class_3222 player, class_5819 random) {
        // The theme is chosen once, so all 48 tries test the same condition within ±23 blocks and
        // at 9 to 25 blocks of distance.
        int theme = random.method_43048(10);
        for (int attempt = 0; attempt < 48; attempt++) {
            int x = player.method_31477() + random.method_39332(-23, 23);
            int z = player.method_31479() + random.method_39332(-23, 23);
            class_2338 pos = findFloorNearPlayer(world, player, x, z);
            if (pos == null) {
                continue;
            }
            double squared = player.method_5707(class_243.method_24953(pos));
            if (squared < 81.0D || squared > 625.0D) {
                continue;
            }
            class_2338 floor = pos.method_10074();
            boolean match = switch (theme) {
                case 0 -> nearbyLeaves(world, pos);
                // A high floor with the terrain dropping away beside it.
                case 1 -> pos.method_10264() >= 100
                        && world.method_8624(class_2902.class_2903.field_13202, x + 3, z) < pos.method_10264() - 3;
                // Remaining cases test the biome at pos or specific blocks under or near it, using
                // the nearby helpers' search boxes.
                case 2 -> world.method_23753(pos).method_40225(class_1972.field_9424) && world.method_8320(floor).method_27852(class_2246.field_10102);
                case 3 -> nearbyGrass(world, pos);
                // Case 4 needs method_8311 false at pos but true at one of the four positions
                // offset by 4 blocks horizontally.
                case 4 -> !world.method_8311(pos) && (world.method_8311(pos.method_10076(4))
                        || world.method_8311(pos.method_10077(4)) || world.method_8311(pos.method_10089(4))
                        || world.method_8311(pos.method_10088(4)));
                case 5 -> world.method_8320(floor).method_27852(class_2246.field_10362);
                case 6 -> nearbyBlock(world, pos, class_2246.field_10120) || nearbyBlock(world, pos, class_2246.field_10069) || nearbyBlock(world, pos, class_2246.field_10461);
                case 7 -> nearbyBlock(world, pos, class_2246.field_10149) || nearbyBlock(world, pos, class_2246.field_9973) || nearbyBlock(world, pos, class_2246.field_10521);
                case 8 -> world.method_8320(floor).method_27852(class_2246.field_10033) || world.method_8320(floor).method_27852(class_2246.field_10087)
                        || world.method_8320(floor).method_27852(class_2246.field_9997);
                default -> world.method_8320(floor).method_27852(class_2246.field_10491) || world.method_23753(pos).method_40225(class_1972.field_9454);
            };
            if (match) {
                return pos;
            }
        }
        return null;
    }

    private static class_3222 nearbyPartner(class_3218 world, class_3222 player) {
        for (class_3222 other : world.method_18456()) {
            // Returns the first other player under 20 blocks away in world-list order, not the
            // nearest.
            if (other != player && !other.method_7325() && other.method_5858(player) < 400.0D) {
                return other;
            }
        }
        return null;
    }

    private static class_2338 findGroupPosition(class_3218 world, class_3222 player, class_3222 other) {
        // Integer division truncates toward zero, so the midpoint can be off by one block for
        // negative coordinates; the floor found must be within 16 blocks of the first player.
        int x = (player.method_31477() + other.method_31477()) / 2;
        int z = (player.method_31479() + other.method_31479()) / 2;
        class_2338 pos = findFloorNearPlayer(world, player, x, z);
        return pos == null || player.method_5707(class_243.method_24953(pos)) > 256.0D ? null : pos;
    }

    private static boolean nearbyLeaves(class_3218 world, class_2338 center) {
        // Scans a box extending 2 blocks on x and z and 5 on y around center; the other helpers
        // use 3/2/3 and 2/1/2.
        for (class_2338 pos : class_2338.method_25996(center, 2, 5, 2)) {
            if (world.method_8320(pos).method_26164(class_3481.field_15503)) {
                return true;
            }
        }
        return false;
    }

    private static boolean nearbyBlock(class_3218 world, class_2338 center, class_2248 block) {
        for (class_2338 pos : class_2338.method_25996(center, 3, 2, 3)) {
            if (world.method_8320(pos).method_27852(block)) {
                return true;
            }
        }
        return false;
    }

    private static boolean nearbyGrass(class_3218 world, class_2338 center) {
        for (class_2338 pos : class_2338.method_25996(center, 2, 1, 2)) {
            if (world.method_8320(pos).method_27852(class_2246.field_10214) || world.method_8320(pos).method_27852(class_2246.field_10479)) {
                return true;
            }
        }
        return false;
    }

    private static class_2338 findFluidObservationPosition(class_3218 world, class_3222 player, class_5819 random) {
        // Up to 80 tries within ±24 blocks; the floor block must hold fluid, and the spot must be
        // 9 to 27 blocks away and not hidden.
        for (int attempt = 0; attempt < 80; attempt++) {
            int x = player.method_31477() + random.method_39332(-24, 24);
            int z = player.method_31479() + random.method_39332(-24, 24);
            class_2338 pos = findFloorNearPlayer(world, player, x, z);
            if (pos == null || world.method_8316(pos.method_10074()).method_15769()) {
                continue;
            }
            double squared = player.method_5707(class_243.method_24953(pos));
            if (squared < 81.0D || squared > 729.0D || isHidden(world, player, pos)) {
                continue;
            }
            return pos;
        }
        return null;
    }

    private static class_2338 findClosePosition(class_3218 world, class_3222 player, class_5819 random, boolean behind) {
        class_243 look = player.method_5828(1.0F);
        double baseAngle = Math.atan2(look.field_1350, look.field_1352);
        for (int attempt = 0; attempt < 24; attempt++) {
            // Behind aims opposite the look direction at 9 to 15 blocks; otherwise a random side
            // at 5 to 10 blocks, each with ±0.375 radians of jitter.
            double angle = baseAngle + (behind ? Math.PI : random.method_43056() ? Math.PI / 2.0D : -Math.PI / 2.0D)
                    + (random.method_43058() - 0.5D) * 0.75D;
            int distance = behind ? random.method_39332(9, 15) : random.method_39332(5, 10);
            int x = player.method_31477() + (int)Math.round(Math.cos(angle) * distance);
            int z = player.method_31479() + (int)Math.round(Math.sin(angle) * distance);
            class_2338 candidate = findFloorNearPlayer(world, player, x, z);
            if (candidate == null) {
                continue;
            }
            double squared = player.method_5707(class_243.method_24953(candidate));
            // Accepts 4 to 17 blocks in 3D distance, so a floor found far above or below the
            // player can be rejected even at a valid horizontal distance.
            if (squared >= 16.0D && squared <= 289.0D) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Scans the column from 12 above the player down to 28 below, clamped to the world's height
     * limits, and returns the position above the highest floor found.
     */
    private static class_2338 findFloorNearPlayer(class_3218 world, class_3222 player, int x, int z) {
        int startY = Math.min(world.method_31600() - 3, player.method_31478() + 12);
        int endY = Math.max(world.method_31607() + 1, player.method_31478() - 28);
        for (int y = startY; y >= endY; y--) {
            class_2338 floor = new class_2338(x, y, z);
            class_3610 fluid = world.method_8316(floor);
            // A floor must be method_26212 or hold fluid, with two method_26215 blocks above it,
            // which makes fluid surfaces count as floors.
            if ((!world.method_8320(floor).method_26212(world, floor) && fluid.method_15769())
                    || !world.method_8320(floor.method_10084()).method_26215() || !world.method_8320(floor.method_10086(2)).method_26215()) {
                continue;
            }
            return floor.method_10084();
        }
        return null;
    }

    public static void award(class_3222 player, String advancementId) {
        // Every award first grants the observed criterion of the root advancement; an advancement
        // id that is not loaded is silently skipped.
        if (!"root".equals(advancementId)) {
            var root = player.method_5682().method_3851().method_12896(class_2960.method_60655("thelight", "root"));
            if (root != null) {
                player.method_14236().method_12878(root, "observed");
            }
        }
        var advancement = player.method_5682().method_3851()
                .method_12896(class_2960.method_60655("thelight", advancementId));
        if (advancement != null) {
            player.method_14236().method_12878(advancement, "observed");
        }
    }

    /**
     * Traces from the player's eyes to a point 0.65 above the position; a hit of type field_1332
     * counts as hidden.
     */
    private static boolean isHidden(class_3218 world, class_3222 player, class_2338 pos) {
        var hit = world.method_17742(new class_3959(player.method_33571(),
                class_243.method_24953(pos).method_1031(0.0D, 0.65D, 0.0D), class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player));
        return hit.method_17783() == class_239.class_240.field_1332;
    }

    /**
     * A scheduled echo: where, the game time it comes due, and the dimension it belongs to.
     */
    private record Echo(class_2338 position, long due, class_5321<class_1937> dimension) {
    }

    /**
     * A recorded marker position and its dimension, checked against the player every 100 ticks.
     */
    private record Marker(class_2338 position, class_5321<class_1937> dimension) {
    }
}
