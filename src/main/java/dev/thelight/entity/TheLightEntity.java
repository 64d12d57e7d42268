/*
 * Runs a server-side apparition that watches one player and removes itself through vanish() at the
 * latest once watchTicks passes 560. Spawning code sets it up first through the mark…, allow…,
 * followAtDistance, makeBriefEcho and emergeFromFluid setters, and watch() binds the observing
 * player. Each server tick then works through a fixed order: a proximity scan, an optional jump
 * scare, group and shared-sighting checks, shadow following and gaze tracking through
 * isBeingWatchedBy, then one-off events fired at exact watchTicks values. Awards and records go to
 * TheLightStalker, world changes are gated by TheLightConfig flags, and the fields survive saving
 * through the NBT write/read pair.
 */
package dev.thelight.entity;

import dev.thelight.TheLightConfig;
import dev.thelight.world.ClaimedMobEvents;
import dev.thelight.world.TheDarkEvents;
import dev.thelight.world.TheLightSoundscape;
import dev.thelight.world.TheLightStalker;
import dev.thelight.world.WildlifeAnomalies;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1429;
import net.minecraft.class_1451;
import net.minecraft.class_1493;
import net.minecraft.class_1510;
import net.minecraft.class_1533;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1688;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

/**
 * Registers no goals (method_5959 is empty), so the entity moves only when this class sets its
 * position directly.
 */
public final class TheLightEntity extends class_1314 {
    /**
     * At the standard 20 ticks per second this is 28 seconds; tick() vanishes on the first tick
     * watchTicks exceeds it, that is at 561.
     */
    private static final int MAX_WATCH_TICKS = 560;
    /**
     * In blocks; the scan in tick() first queries a box grown by this much, then rechecks the
     * squared distance against 9.0 because the box corners reach further than the sphere.
     */
    private static final double PROXIMITY_RADIUS = 3.0;

    /**
     * UUID of the haunted player, resolved afresh each tick through the server player list, so an
     * observer who has logged out resolves to null and ends the encounter.
     */
    private UUID observer;
    /**
     * Counts server ticks; the timed events compare it with ==, so an early return on that exact
     * tick skips that event for good.
     */
    private int watchTicks;
    /**
     * Consecutive ticks the observer has looked straight at the entity; reset to 0 on the first
     * tick they look away.
     */
    private int seenTicks;
    /**
     * Countdown during which being stared at does not fade the entity; tick() lowers it by one
     * each tick.
     */
    private int eyeContactTicks;
    private boolean announced;
    private boolean waterborn;
    private boolean eyeContactAwarded;
    /**
     * Gates the jump scare, relocation, witness and unseen awards, pulls, mob claims and echo
     * scheduling; makeBriefEcho clears it.
     */
    private boolean naturalEncounter;
    /**
     * Set the first tick the observer looks at the entity; vanish() awards "unseen" if it is still
     * false.
     */
    private boolean noticedByPlayer;
    private boolean skyEncounter;
    private boolean aboveWater;
    private boolean aboveLava;
    private boolean witnessAwardsGiven;
    private boolean shadowFollow;
    /**
     * The entity position minus the player position, captured by followAtDistance and re-added to
     * the player position while following.
     */
    private class_243 followOffset;
    /**
     * The proximity scan ignores players until watchTicks exceeds this value; it is 0 unless
     * allowCloseAppearance or markGroupEncounter raises it to 60.
     */
    private int approachGraceTicks;
    private int relocations;
    private UUID groupTeammate;
    private int groupLookAwayTicks;
    private boolean jumpScareUsed;
    /**
     * The watchTicks value at which the jump scare ends; 0 means no scare is running, and tick()
     * uses that as its flag.
     */
    private int jumpScareUntil;
    private boolean jumpScareBehind;
    private boolean jumpScareShifted;

    /**
     * Turns on no-clip, silence, no gravity and invulnerability at construction, so the entity
     * passes through blocks and never falls.
     */
    public TheLightEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        this.method_5803(true);
        this.method_5875(true);
        this.method_5684(true);
    }

    /**
     * Binds the observer and turns to face them; the two opening sounds play at the player's block
     * position, and only on the first call.
     */
    public void watch(class_3222 player) {
        this.observer = player.method_5667();
        this.facePlayer(player);
        if (!this.announced) {
            this.method_37908().method_8396(null, player.method_24515(), class_3417.field_15071, class_3419.field_15256, 0.9f, 0.42f);
            this.method_37908().method_8396(null, player.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15256, 0.55f, 0.7f);
            this.announced = true;
        }
    }

    /**
     * Converts atan2 of the Z and X differences to degrees and subtracts 90 to match the yaw
     * convention; a player directly +Z gives atan2(1,0)=90, so yaw 0, and one directly +X gives
     * 0−90 = −90.
     */
    public static float facingYaw(class_243 from, class_3222 player) {
        return (float)(Math.atan2(player.method_23321() - from.field_1350, player.method_23317() - from.field_1352) * 180.0 / Math.PI) - 90.0f;
    }

    /**
     * Sets yaw, body yaw and head yaw to the same value and looks at the player with a 360-degree
     * turn limit, so the turn completes in one call.
     */
    private void facePlayer(class_3222 player) {
        float yaw = facingYaw(this.method_19538(), player);
        this.method_36456(yaw);
        this.method_5636(yaw);
        this.method_5951(player, 360.0f, 360.0f);
        this.method_5847(yaw);
        // The sneaking pose copies the group teammate when that teammate is online and in the same
        // world, and otherwise copies the observer.
        class_3222 teammate = this.groupTeammate == null ? null
            : player.method_5682().method_3760().method_14602(this.groupTeammate);
        this.method_5660(teammate != null && teammate.method_51469() == this.method_37908()
            ? teammate.method_5715() : player.method_5715());
    }

    public void markNaturalEncounter() {
        this.naturalEncounter = true;
    }

    public void markSkyEncounter() {
        this.skyEncounter = true;
    }

    /**
     * Also grants the 60-tick approach grace, so a group can stand close early on without ending
     * the encounter.
     */
    public void markGroupEncounter(class_3222 teammate) {
        this.groupTeammate = teammate.method_5667();
        this.allowCloseAppearance();
    }

    /**
     * Records the offset from the current positions, so the entity must already stand where it
     * should trail from when this is called.
     */
    public void followAtDistance(class_3222 player) {
        this.shadowFollow = true;
        this.followOffset = this.method_19538().method_1020(player.method_19538());
    }

    /**
     * Jumping to 460 leaves 100 ticks before the 560 limit; every one-off event is scheduled at
     * 420 or earlier, so none of them fires again, and clearing naturalEncounter disables the
     * awards.
     */
    public void makeBriefEcho() {
        this.naturalEncounter = false;
        this.watchTicks = 460;
    }

    /**
     * With 60, a player inside the proximity radius during watchTicks 1 to 60 does not trigger the
     * close call.
     */
    public void allowCloseAppearance() {
        this.approachGraceTicks = 60;
    }

    /**
     * Gives 160 ticks during which a stare earns the eye-contact record and delays fading.
     */
    public void allowEyeContact() {
        this.eyeContactTicks = 160;
    }

    /**
     * Does nothing outside a server world or for a spectator. Places the entity 2.3 blocks along
     * the player's look vector from the eyes, in front or, on a coin flip, behind, and 1.5 lower.
     * It lasts 20 ticks: called at watchTicks 100, jumpScareUntil becomes 120 and a behind scare
     * is moved in front at 110.
     */
    public void triggerJumpScare(class_3222 player) {
        if (!(this.method_37908() instanceof class_3218 world) || player.method_7325()) {
            return;
        }
        // Rebinds the observer, so whichever player is passed becomes the one the rest of the
        // encounter tracks.
        this.observer = player.method_5667();
        this.jumpScareUsed = true;
        this.jumpScareUntil = this.watchTicks + 20;
        this.jumpScareBehind = world.method_8409().method_43056();
        class_243 position = player.method_33571().method_1019(player.method_5828(1.0f)
            .method_1021(this.jumpScareBehind ? -2.3 : 2.3));
        this.method_5814(position.field_1352, position.field_1351 - 1.5, position.field_1350);
        this.facePlayer(player);
        // Title timings in ticks: no fade-in, shown for 12, fading out over 4.
        player.field_13987.method_14364(new class_5905(0, 12, 4));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470(
            this.jumpScareBehind ? "BEHIND YOU" : "THE LIGHT")
            .method_27695(class_124.field_1068, class_124.field_1067)));
        world.method_8396(null, class_2338.method_49638(position), class_3417.field_38075,
            class_3419.field_15256, 1.0f, 0.67f);
        world.method_8396(null, player.method_24515(), class_3417.field_17265,
            class_3419.field_15256, 0.9f, 0.32f);
    }

    /**
     * Only water and lava set their flags; for any other fluid both stay false while waterborn is
     * still set.
     */
    public void emergeFromFluid(class_3610 fluid) {
        this.waterborn = true;
        this.aboveWater = fluid.method_39360(class_3612.field_15910);
        this.aboveLava = fluid.method_39360(class_3612.field_15908);
    }

    @Override
    protected void method_5959() {
    }

    /**
     * Server tick: the counter advances first, then the checks run in a fixed order, and several
     * of them return early and skip everything after them for this tick.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        // Client copies run only the inherited tick; all encounter logic is server-side.
        if (this.method_37908().field_9236) {
            return;
        }
        this.watchTicks++;
        // Also vanishes if the world is not a server world, since every later step needs one.
        if (!(this.method_37908() instanceof class_3218 serverWorld) || this.watchTicks > MAX_WATCH_TICKS) {
            this.vanish();
            return;
        }
        class_3222 player = serverWorld.method_8503().method_3760().method_14602(this.observer);
        // With no observer bound, adopts the nearest player within 96 blocks; if there is none,
        // player stays null and the next check vanishes the entity.
        if (player == null && this.observer == null) {
            class_1657 closest = serverWorld.method_18460(this, 96.0);
            if (closest instanceof class_3222 serverPlayer) {
                this.watch(serverPlayer);
            }
            player = this.serverPlayerOrNull(serverWorld);
        }
        // An observer in another world also ends it. Compares squared distance against 96 * 96 =
        // 9216, so no square root is taken.
        if (player == null || player.method_7325() || player.method_51469() != serverWorld
            || player.method_5858(this) > 96.0 * 96.0) {
            this.vanish();
            return;
        }
        // While a jump scare runs it takes over the tick and returns before the proximity scan and
        // every scheduled event.
        if (this.jumpScareUntil > 0) {
            // A behind scare moves in front of the player once, 10 ticks before the end, using the
            // player's current look vector.
            if (this.jumpScareBehind && !this.jumpScareShifted && this.watchTicks >= this.jumpScareUntil - 10) {
                class_243 front = player.method_33571().method_1019(player.method_5828(1.0f).method_1021(2.3));
                this.method_5814(front.field_1352, front.field_1351 - 1.5, front.field_1350);
                serverWorld.method_8396(null, player.method_24515(), class_3417.field_14879,
                    class_3419.field_15256, 0.9f, 0.4f);
                this.jumpScareShifted = true;
            }
            // On the final tick it applies a 200-tick status effect at amplifier 0, reports the
            // close call and vanishes.
            if (this.watchTicks >= this.jumpScareUntil) {
                player.method_6092(new class_1293(class_1294.field_5919, 200, 0));
                TheLightStalker.closeCall(player);
                this.vanish();
            } else {
                this.facePlayer(player);
            }
            return;
        }

        // The proximity scan runs only on every fifth tick, so contact is detected up to 4 ticks
        // late.
        if (this.watchTicks % 5 == 0) {
            for (class_1309 nearby : serverWorld.method_8390(class_1309.class, this.method_5829().method_1014(PROXIMITY_RADIUS),
                entity -> entity != this && entity.method_5805())) {
                if (nearby.method_5858(this) > PROXIMITY_RADIUS * PROXIMITY_RADIUS) {
                    continue;
                }
                if (nearby instanceof class_3222 closePlayer) {
                    // Spectators never trigger it; other players trigger the close call only once
                    // watchTicks exceeds the approach grace.
                    if (!closePlayer.method_7325() && this.watchTicks > this.approachGraceTicks) {
                        closePlayer.method_6092(new class_1293(class_1294.field_5919, 200, 0));
                        serverWorld.method_8396(null, closePlayer.method_24515(), class_3417.field_38068,
                            class_3419.field_15256, 1.0f, 0.52f);
                        TheLightStalker.closeCall(closePlayer);
                        this.vanish();
                        return;
                    }
                } else if (!(nearby instanceof class_1510)) {
                    serverWorld.method_8396(null, nearby.method_24515(), class_3417.field_14879,
                        class_3419.field_15256, 0.35f, 0.45f);
                    nearby.method_31472();
                }
            }
        }
        this.facePlayer(player);
        // Rolls a 1-in-3 chance at tick 100 and again at 260, so an encounter that qualifies
        // scares with probability 1 − (2/3)² ≈ 56%; a scare at 260 returns before that tick's
        // mimic and torch events.
        if (this.naturalEncounter && TheLightConfig.INSTANCE.superExtremeMode && !this.jumpScareUsed
            && (this.watchTicks == 100 || this.watchTicks == 260)
            && this.method_59922().method_43048(3) == 0) {
            this.triggerJumpScare(player);
            return;
        }
        // After 60 ticks, 40 consecutive ticks in which neither player looks at the entity end it;
        // while the teammate is offline or in another world the counter is neither raised nor
        // reset.
        if (this.groupTeammate != null && this.watchTicks > 60) {
            class_3222 teammate = serverWorld.method_8503().method_3760().method_14602(this.groupTeammate);
            if (teammate != null && teammate.method_51469() == serverWorld) {
                if (this.isBeingWatchedBy(player) || this.isBeingWatchedBy(teammate)) {
                    this.groupLookAwayTicks = 0;
                } else {
                    this.groupLookAwayTicks++;
                }
                if (this.groupLookAwayTicks >= 40) {
                    this.vanish();
                    return;
                }
            }
        }
        // Every 10 ticks, takes the first other player in the world who is looking at the entity;
        // both players get the award only if the observer is also looking on that tick.
        if (this.naturalEncounter && this.watchTicks % 10 == 0) {
            class_3222 secondWitness = null;
            for (class_3222 other : serverWorld.method_18456()) {
                if (other != player && this.isBeingWatchedBy(other)) {
                    secondWitness = other;
                    break;
                }
            }
            if (secondWitness != null && this.isBeingWatchedBy(player)) {
                TheLightStalker.award(player, "shared_sighting");
                TheLightStalker.award(secondWitness, "shared_sighting");
            }
        }
        // Until tick 300, every third tick moves 18% of the way toward player position plus
        // followOffset.
        if (this.shadowFollow && this.followOffset != null && this.watchTicks < 300 && this.watchTicks % 3 == 0) {
            class_243 target = player.method_19538().method_1019(this.followOffset);
            class_243 step = target.method_1020(this.method_19538());
            // Moves only when the target is between 0.1 and 12 blocks away; at 10 blocks the step
            // is 1.8 blocks, and a target beyond 12 blocks leaves the entity where it is.
            if (step.method_1027() > 0.01 && step.method_1027() < 144.0) {
                this.method_33574(this.method_19538().method_1019(step.method_1021(0.18)));
            }
        }
        // Decrements before the gaze check, so a window of 160 is already 159 on its first watched
        // tick.
        if (this.eyeContactTicks > 0) {
            this.eyeContactTicks--;
        }
        if (this.isBeingWatchedBy(player)) {
            // On the first notice, a successful pull vanishes the entity at once; noticedByPlayer
            // is set before that, so vanish() does not award "unseen".
            if (!this.noticedByPlayer && this.naturalEncounter && TheDarkEvents.maybePull(player)) {
                this.noticedByPlayer = true;
                this.vanish();
                return;
            }
            this.noticedByPlayer = true;
            // Granted once per encounter; each condition is checked on its own, so a single glance
            // can earn several awards at once.
            if (!this.witnessAwardsGiven && this.naturalEncounter) {
                TheLightStalker.recordDimensionWitness(player);
                if (this.skyEncounter) {
                    TheLightStalker.award(player, "sky_witness");
                }
                if (this.aboveWater) {
                    TheLightStalker.award(player, "water_witness");
                }
                if (this.aboveLava) {
                    TheLightStalker.award(player, "lava_witness");
                }
                if (serverWorld.method_27983() == class_1937.field_25180) {
                    TheLightStalker.award(player, "nether_witness");
                }
                if (serverWorld.method_27983() == class_1937.field_25181) {
                    TheLightStalker.award(player, "end_witness");
                }
                if (serverWorld.method_8419()) {
                    TheLightStalker.award(player, "rain_witness");
                }
                if (serverWorld.method_8530()) {
                    TheLightStalker.award(player, "daylight_witness");
                }
                this.witnessAwardsGiven = true;
            }
            if (this.eyeContactTicks > 0 && !this.eyeContactAwarded) {
                TheLightStalker.eyeContact(player);
                this.eyeContactAwarded = true;
            }
            // Continuous staring leaves it visible for ticks 1–60, makes it invisible with a sound
            // at 61 and vanishes it at 121. seenTicks keeps counting during eye contact, so if the
            // window ends at seenTicks 150 the entity fades and vanishes on one tick, and the
            // sound at 61 never plays.
            this.seenTicks++;
            if (this.eyeContactTicks == 0 && this.seenTicks > 60) {
                this.method_5648(true);
                if (this.seenTicks == 61) {
                    this.method_37908().method_8396(null, player.method_24515(), class_3417.field_14967,
                        class_3419.field_15256, 0.65f, 0.35f);
                }
                if (this.seenTicks > 120) {
                    TheLightStalker.watchedVanish(player);
                    this.vanish();
                    return;
                }
            }
        } else {
            // The relocation roll happens before seenTicks resets, so it needs a glance of at
            // least 8 ticks, has a 1-in-3 chance and runs at most twice.
            if (this.naturalEncounter && this.seenTicks >= 8 && this.relocations < 2
                && this.method_59922().method_43048(3) == 0) {
                this.relocateAfterGlance(serverWorld, player);
            }
            this.seenTicks = 0;
            // Looking away always makes the entity visible again.
            this.method_5648(false);
        }

        // Mimics at tick 80, with a 50% chance at 260, and at 400 in extreme mode.
        if (this.watchTicks == 80 || (this.watchTicks == 260 && this.method_59922().method_43056())
            || (TheLightConfig.INSTANCE.extremeMode && this.watchTicks == 400)) {
            this.mimicAnimal(serverWorld, player);
        }
        // Claims nearby mobs once at tick 140, with a 38% chance in extreme mode and 18%
        // otherwise.
        if (this.naturalEncounter && this.watchTicks == 140
            && this.method_59922().method_43057() < (TheLightConfig.INSTANCE.extremeMode ? 0.38f : 0.18f)) {
            ClaimedMobEvents.claimNearby(serverWorld, player);
        }
        // Runs every tick that reaches this point, receiving the entity position and the counter
        // so it can pace itself.
        TheLightSoundscape.duringEncounter(serverWorld, player,
            this.method_24515(), this.watchTicks);
        if (this.watchTicks == 120 || this.watchTicks == 240) {
            this.disturbNearbyLife(serverWorld);
        }
        if (this.naturalEncounter && this.watchTicks == 240) {
            WildlifeAnomalies.disturb(serverWorld, this.method_24515());
        }
        if (this.watchTicks == 180 || this.watchTicks == 360) {
            this.disturbEnvironment(serverWorld);
        }
        if (TheLightConfig.INSTANCE.enableWorldChanges && this.watchTicks == 260) {
            this.alterNearbyTorch(serverWorld);
        }
        if (TheLightConfig.INSTANCE.enableWorldChanges && this.watchTicks == 420) {
            this.leaveWorldOddity(serverWorld);
        }
        // Ticks 120 and 320 also coincide with the life and environment schedules, and interfere
        // runs after them.
        if (TheLightConfig.INSTANCE.enableWorldChanges && (this.watchTicks == 120 || this.watchTicks == 320)) {
            this.interfere(serverWorld);
        }
    }

    /**
     * Returns null both when no observer is bound and when that player is not online.
     */
    private class_3222 serverPlayerOrNull(class_3218 world) {
        return this.observer == null ? null : world.method_8503().method_3760().method_14602(this.observer);
    }

    /**
     * Makes up to 12 random tries within ±5 blocks horizontally and ±2 vertically of the current
     * block; if none qualifies, the entity stays put and relocations does not grow.
     */
    private void relocateAfterGlance(class_3218 world, class_3222 player) {
        class_2338 origin = this.method_24515();
        for (int attempt = 0; attempt < 12; attempt++) {
            class_2338 next = origin.method_10069(
                this.method_59922().method_39332(-5, 5),
                this.method_59922().method_39332(-2, 2),
                this.method_59922().method_39332(-5, 5));
            // Needs air at the spot and the block above it, and a solid block below, so the
            // two-block-tall entity has standing room.
            if (world.method_8320(next).method_26215() && world.method_8320(next.method_10084()).method_26215()
                && world.method_8320(next.method_10074()).method_26212(world, next.method_10074())) {
                double squared = player.method_5707(class_243.method_24953(next));
                // Rejects spots nearer than 9 or further than 48 blocks from the player; the
                // squared bounds are 81 and 2304.
                if (squared < 9.0 * 9.0 || squared > 48.0 * 48.0) {
                    continue;
                }
                this.method_33574(class_243.method_24955(next));
                this.facePlayer(player);
                this.relocations++;
                world.method_8396(null, next, class_3417.field_14921,
                    class_3419.field_15256, 0.25f, 0.4f);
                return;
            }
        }
    }

    /**
     * Plays one of four sounds, chosen evenly, at a random point within ±7 blocks of the player on
     * their level, with pitch from 0.55 to 0.75, then records the mimic for that player.
     */
    private void mimicAnimal(class_3218 world, class_3222 player) {
        class_3414 sound = switch (this.method_59922().method_43048(4)) {
            case 0 -> class_3417.field_14780;
            case 1 -> class_3417.field_14603;
            case 2 -> class_3417.field_14615;
            default -> class_3417.field_14724;
        };
        class_2338 falseSource = player.method_24515().method_10069(this.method_59922().method_39332(-7, 7), 0,
            this.method_59922().method_39332(-7, 7));
        world.method_8396(null, falseSource, sound, class_3419.field_15256, 0.8f,
            0.55f + this.method_59922().method_43057() * 0.2f);
        TheLightStalker.recordAnimalMimic(player);
    }

    /**
     * Same pattern as mimicAnimal, with its own four sounds, a ±8-block spread, a fixed pitch and
     * no record.
     */
    private void disturbSoundscape(class_3218 world, class_3222 player) {
        class_3414 sound = switch (this.method_59922().method_43048(4)) {
            case 0 -> class_3417.field_14541;
            case 1 -> class_3417.field_17265;
            case 2 -> class_3417.field_15026;
            default -> class_3417.field_14564.comp_349();
        };
        class_2338 falseSource = player.method_24515().method_10069(this.method_59922().method_39332(-8, 8), 0,
            this.method_59922().method_39332(-8, 8));
        world.method_8396(null, falseSource, sound, class_3419.field_15256, 0.7f, 0.45f);
    }

    /**
     * Chooses one of eight sounds evenly and plays it within ±5 blocks horizontally and ±2
     * vertically of the player, with pitch from 0.45 to 0.70.
     */
    private void whisperFromNowhere(class_3218 world, class_3222 player) {
        class_3414 sound = switch (this.method_59922().method_43048(8)) {
            case 0 -> class_3417.field_14921;
            case 1 -> class_3417.field_14982;
            case 2 -> class_3417.field_17265;
            case 3 -> class_3417.field_17481;
            case 4 -> class_3417.field_14784;
            case 5 -> class_3417.field_14802;
            case 6 -> class_3417.field_14575;
            default -> class_3417.field_14938;
        };
        class_2338 source = player.method_24515().method_10069(this.method_59922().method_39332(-5, 5),
            this.method_59922().method_39332(-2, 2), this.method_59922().method_39332(-5, 5));
        world.method_8396(null, source, sound, class_3419.field_15256, 0.8f,
            0.45f + this.method_59922().method_43057() * 0.25f);
    }

    /**
     * Within 10 blocks, makes each living animal and villager look at the entity; each animal also
     * has a 1-in-4 roll for a sound if it is a class_1493 or class_1451.
     */
    private void disturbNearbyLife(class_3218 world) {
        for (class_1429 animal : world.method_8390(class_1429.class, this.method_5829().method_1014(10.0), class_1309::method_5805)) {
            animal.method_5988().method_6226(this, 30.0f, 30.0f);
            if (this.method_59922().method_43048(4) == 0) {
                if (animal instanceof class_1493) {
                    world.method_8396(null, animal.method_24515(), class_3417.field_14575,
                        class_3419.field_15256, 0.55f, 0.55f);
                }
                if (animal instanceof class_1451) {
                    world.method_8396(null, animal.method_24515(), class_3417.field_14938,
                        class_3419.field_15256, 0.55f, 0.55f);
                }
            }
        }
        for (class_1646 villager : world.method_8390(class_1646.class, this.method_5829().method_1014(10.0), class_1309::method_5805)) {
            villager.method_5988().method_6226(this, 30.0f, 30.0f);
        }
        // Only empty, living boats and minecarts are nudged, by random horizontal velocity up to
        // ±0.05 and ±0.04 respectively.
        for (class_1690 boat : world.method_8390(class_1690.class, this.method_5829().method_1014(10.0),
            boatEntity -> boatEntity.method_5805() && boatEntity.method_5685().isEmpty())) {
            boat.method_5762((this.method_59922().method_43058() - 0.5) * 0.1, 0.0,
                (this.method_59922().method_43058() - 0.5) * 0.1);
        }
        for (class_1688 cart : world.method_8390(class_1688.class, this.method_5829().method_1014(10.0),
            cartEntity -> cartEntity.method_5805() && cartEntity.method_5685().isEmpty())) {
            cart.method_5762((this.method_59922().method_43058() - 0.5) * 0.08, 0.0,
                (this.method_59922().method_43058() - 0.5) * 0.08);
        }
    }

    /**
     * Searches outward within 5×3×5 for field_10336 blocks. Under open sky the replacement is
     * field_27141, placed only if it can stand there, otherwise the search moves on; without sky
     * the block becomes field_10124. The first success awards "extinguished" and stops.
     */
    private void alterNearbyTorch(class_3218 world) {
        for (class_2338 candidate : class_2338.method_25996(this.method_24515(), 5, 3, 5)) {
            class_2680 state = world.method_8320(candidate);
            if (!state.method_27852(class_2246.field_10336)) {
                continue;
            }
            class_2680 replacement = world.method_8311(candidate)
                ? class_2246.field_27141.method_9564()
                : class_2246.field_10124.method_9564();
            if (!replacement.method_27852(class_2246.field_27141)
                || replacement.method_26184(world, candidate)) {
                world.method_8501(candidate, replacement);
                world.method_8396(null, candidate, class_3417.field_15102,
                    class_3419.field_15256, 0.55f, 0.65f);
                this.awardObserver(world, "extinguished");
                return;
            }
        }
    }

    /**
     * Each of the five effects fires at most once per call; the else-if chain lets one block
     * trigger only the first effect it matches, and the loop stops early once all five have fired.
     */
    private void disturbEnvironment(class_3218 world) {
        boolean leaves = false;
        boolean water = false;
        boolean torch = false;
        boolean grass = false;
        boolean snow = false;
        for (class_2338 candidate : class_2338.method_25996(this.method_24515(), 5, 3, 5)) {
            class_2680 state = world.method_8320(candidate);
            if (!leaves && state.method_26164(class_3481.field_15503)) {
                world.method_8396(null, candidate, class_3417.field_14573, class_3419.field_15256, 0.45f, 0.6f);
                leaves = true;
            } else if (!water && world.method_8316(candidate).method_39360(class_3612.field_15910)
                && world.method_8320(candidate.method_10084()).method_26215()) {
                world.method_14199(class_2398.field_11202,
                    candidate.method_10263() + 0.5, candidate.method_10264() + 1.0, candidate.method_10260() + 0.5,
                    8, 0.25, 0.0, 0.25, 0.02);
                water = true;
            } else if (!torch && state.method_27852(class_2246.field_10336)) {
                world.method_14199(class_2398.field_11251,
                    candidate.method_10263() + 0.5, candidate.method_10264() + 0.8, candidate.method_10260() + 0.5,
                    5, 0.12, 0.08, 0.12, 0.01);
                torch = true;
            } else if (!grass && TheLightConfig.INSTANCE.enableWorldChanges
                && state.method_27852(class_2246.field_10479)) {
                world.method_8651(candidate, false, this);
                grass = true;
            } else if (!snow && TheLightConfig.INSTANCE.enableWorldChanges
                && state.method_27852(class_2246.field_10477)) {
                world.method_8651(candidate, false, this);
                snow = true;
            }
            if (leaves && water && torch && grass && snow) {
                break;
            }
        }
    }

    /**
     * Picks one of five kinds of change up front, then searches within 7×3×7 for the first spot
     * that suits that kind and returns after placing; if none suits, nothing changes.
     */
    private void leaveWorldOddity(class_3218 world) {
        int choice = this.method_59922().method_43048(5);
        for (class_2338 candidate : class_2338.method_25996(this.method_24515(), 7, 3, 7)) {
            class_2680 state = world.method_8320(candidate);
            // Copies the found block's state to its east and west neighbours, but only if both are
            // air and the state can be placed there.
            if (choice == 0 && state.method_26164(class_3481.field_20339)) {
                class_2338 east = candidate.method_10078();
                class_2338 west = candidate.method_10067();
                if (!world.method_8320(east).method_26215() || !world.method_8320(west).method_26215()
                    || !state.method_26184(world, east) || !state.method_26184(world, west)) {
                    continue;
                }
                world.method_8501(east, state);
                world.method_8501(west, state);
                return;
            }
            // Needs air with no sky view above a block in the tag.
            if (choice == 1 && state.method_26215() && !world.method_8311(candidate)
                && world.method_8320(candidate.method_10074()).method_26164(class_3481.field_15471)) {
                world.method_8501(candidate, class_2246.field_28888.method_9564());
                return;
            }
            if (choice == 2 && state.method_27852(class_2246.field_10219)
                && world.method_8320(candidate.method_10084()).method_26215()) {
                world.method_8501(candidate, class_2246.field_10194.method_9564());
                return;
            }
            // Tries each horizontal facing for the wall-mounted button state and places the first
            // one that can be placed.
            if (choice == 3 && state.method_26215()) {
                for (class_2350 direction : class_2350.class_2353.field_11062) {
                    class_2680 button = class_2246.field_10494.method_9564()
                        .method_11657(class_2741.field_12555, class_2738.field_12471)
                        .method_11657(class_2741.field_12481, direction);
                    if (button.method_26184(world, candidate)) {
                        world.method_8501(candidate, button);
                        return;
                    }
                }
            } else if (choice == 4 && state.method_26215()) {
                // Spawns the first class_1533 whose method_6888 check passes and which the world
                // accepts.
                for (class_2350 direction : class_2350.class_2353.field_11062) {
                    class_1533 frame = new class_1533(world, candidate, direction);
                    if (frame.method_6888() && world.method_8649(frame)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Targets the first interactive block nearby, or else a random offset within ±3 horizontally
     * and −1 to +2 vertically. Then the first matching case acts: unlights a block, toggles a door
     * or trapdoor, plays a sound, breaks a soft block or places a marker.
     */
    private void interfere(class_3218 world) {
        class_2338 origin = this.findInteractiveBlock(world);
        if (origin == null) {
            origin = this.method_24515().method_10069(this.method_59922().method_39332(-3, 3),
                this.method_59922().method_39332(-1, 2), this.method_59922().method_39332(-3, 3));
        }
        class_2680 state = world.method_8320(origin);
        if (state.method_27852(class_2246.field_17350) && state.method_28498(class_2741.field_12548)
            && state.method_11654(class_2741.field_12548)) {
            world.method_8501(origin, state.method_11657(class_2741.field_12548, false));
            world.method_8396(null, origin, class_3417.field_15102, this.method_5634(), 0.45f, 0.45f);
            this.awardObserver(world, "extinguished");
            return;
        }
        if (state.method_26204() instanceof class_2323 && state.method_28498(class_2741.field_12537)) {
            boolean open = !state.method_11654(class_2741.field_12537);
            // Finds the door's other half, above if this half is field_12607 and below otherwise,
            // and sets it to the same open state only if it is the same block and has that
            // property.
            class_2338 otherPos = state.method_11654(class_2741.field_12533) == class_2756.field_12607
                ? origin.method_10084() : origin.method_10074();
            class_2680 other = world.method_8320(otherPos);
            world.method_8501(origin, state.method_11657(class_2741.field_12537, open));
            if (other.method_26204() == state.method_26204() && other.method_28498(class_2741.field_12537)) {
                world.method_8501(otherPos, other.method_11657(class_2741.field_12537, open));
            }
            world.method_8396(null, origin, class_3417.field_14541, this.method_5634(), 0.35f, 0.5f);
            return;
        }
        if (state.method_26204() instanceof class_2533 && state.method_28498(class_2741.field_12537)) {
            world.method_8501(origin, state.method_11657(class_2741.field_12537,
                !state.method_11654(class_2741.field_12537)));
            world.method_8396(null, origin, class_3417.field_15080, this.method_5634(), 0.35f, 0.45f);
            return;
        }
        if (state.method_27852(class_2246.field_27099) && state.method_28498(class_2741.field_12548)
            && state.method_11654(class_2741.field_12548)) {
            world.method_8501(origin, state.method_11657(class_2741.field_12548, false));
            world.method_8396(null, origin, class_3417.field_26955, this.method_5634(), 0.4f, 0.5f);
            this.awardObserver(world, "extinguished");
            return;
        }
        if (state.method_27852(class_2246.field_16332)) {
            class_3222 player = this.serverPlayerOrNull(world);
            world.method_8396(null, player == null ? origin : player.method_24515(), class_3417.field_17265,
                class_3419.field_15256, 0.8f, 0.55f);
            return;
        }
        // Breaks without drops only blocks with hardness from 0 to 4; unbreakable blocks report a
        // negative hardness and fail the first bound, and blocks with a block entity and the two
        // listed blocks are left alone.
        if (!state.method_26215() && state.method_26214(world, origin) >= 0.0f
            && state.method_26214(world, origin) <= 4.0f && world.method_8321(origin) == null
            && !state.method_27852(class_2246.field_10034) && !state.method_27852(class_2246.field_10260)) {
            world.method_8651(origin, false, this);
            world.method_8396(null, origin, class_3417.field_15026, this.method_5634(), 0.35f, 0.5f);
            return;
        }
        class_2338 marker = origin.method_10074();
        // A marker needs air at the target and a solid block below.
        if (world.method_8320(origin).method_26215() && world.method_8320(marker).method_26212(world, marker)) {
            // Each branch draws a new float: the first placement has an 8% chance, the second has
            // 0.92 × 0.08 ≈ 7.4% and applies only in field_25180, the third needs field_25179, and
            // the default block covers the rest.
            if (this.method_59922().method_43057() < 0.08f) {
                world.method_8501(origin, class_2246.field_10121.method_9564());
                this.awardObserver(world, "blank_sign");
            } else if (this.method_59922().method_43057() < 0.08f && world.method_27983() == class_1937.field_25180) {
                world.method_8501(origin, class_2246.field_10219.method_9564());
            } else if (this.method_59922().method_43057() < 0.08f && world.method_27983() == class_1937.field_25179) {
                world.method_8501(origin, class_2246.field_23869.method_9564());
            } else {
                world.method_8501(origin, class_2246.field_10458.method_9564());
            }
            // In field_25180, a 1-in-12 roll also places a block to the east if that spot is air
            // and the block can stand there.
            if (world.method_27983() == class_1937.field_25180 && this.method_59922().method_43048(12) == 0) {
                class_2338 torchPos = origin.method_10078();
                class_2680 soulTorch = class_2246.field_22092.method_9564();
                if (world.method_8320(torchPos).method_26215() && soulTorch.method_26184(world, torchPos)) {
                    world.method_8501(torchPos, soulTorch);
                }
            }
            // A 1-in-14 roll stacks the default block above the marker; otherwise a 1-in-20 roll
            // places blocks east and west when both are air.
            if (this.method_59922().method_43048(14) == 0 && world.method_8320(origin.method_10084()).method_26215()) {
                world.method_8501(origin.method_10084(), class_2246.field_10458.method_9564());
            } else if (this.method_59922().method_43048(20) == 0
                && world.method_8320(origin.method_10078()).method_26215()
                && world.method_8320(origin.method_10067()).method_26215()) {
                world.method_8501(origin.method_10078(), class_2246.field_10107.method_9564());
                world.method_8501(origin.method_10067(), class_2246.field_10107.method_9564());
            }
            world.method_8396(null, origin, class_3417.field_28976, this.method_5634(), 0.3f, 0.4f);
            this.awardObserver(world, "marker");
            class_3222 observerPlayer = this.serverPlayerOrNull(world);
            if (observerPlayer != null) {
                TheLightStalker.recordMarker(observerPlayer, origin);
            }
        }
    }

    /**
     * Returns the first field_16332 it finds at once; otherwise returns the first lit block, door
     * or trapdoor in outward order, or null. method_10062 is needed because the outward iterator
     * reuses one mutable position.
     */
    private class_2338 findInteractiveBlock(class_3218 world) {
        class_2338 first = null;
        for (class_2338 candidate : class_2338.method_25996(this.method_24515(), 6, 3, 6)) {
            class_2680 state = world.method_8320(candidate);
            if (state.method_27852(class_2246.field_16332)) {
                return candidate.method_10062();
            }
            if (first == null && ((state.method_27852(class_2246.field_17350) && state.method_11654(class_2741.field_12548))
                || (state.method_27852(class_2246.field_27099) && state.method_11654(class_2741.field_12548))
                || state.method_26204() instanceof class_2323 || state.method_26204() instanceof class_2533)) {
                first = candidate.method_10062();
            }
        }
        return first;
    }

    /**
     * Silently does nothing when no observer is bound or they are offline.
     */
    private void awardObserver(class_3218 world, String id) {
        if (this.observer == null) {
            return;
        }
        class_3222 player = world.method_8503().method_3760().method_14602(this.observer);
        if (player != null) {
            TheLightStalker.award(player, id);
        }
    }

    /**
     * Runs the departure effects and removes the entity. A natural encounter past tick 100 has a
     * 1-in-60 chance to schedule an echo at this spot, awards "unseen" if never noticed, and
     * records a survived encounter if the player is alive and at least 20 ticks passed.
     */
    private void vanish() {
        if (this.naturalEncounter && this.watchTicks > 100 && this.method_59922().method_43048(60) == 0
            && this.method_37908() instanceof class_3218 echoWorld && this.observer != null) {
            class_3222 player = echoWorld.method_8503().method_3760().method_14602(this.observer);
            if (player != null) {
                TheLightStalker.scheduleEcho(echoWorld, player, this.method_24515());
            }
        }
        if (this.naturalEncounter && !this.noticedByPlayer && this.observer != null
            && this.method_37908() instanceof class_3218 serverWorld) {
            class_3222 player = serverWorld.method_8503().method_3760().method_14602(this.observer);
            if (player != null) {
                TheLightStalker.award(player, "unseen");
            }
        }
        if (this.naturalEncounter && this.observer != null
            && this.method_37908() instanceof class_3218 survivedWorld) {
            class_3222 player = survivedWorld.method_8503().method_3760().method_14602(this.observer);
            if (player != null && player.method_5805() && this.watchTicks >= 20) {
                TheLightStalker.recordSurvivedEncounter(player);
            }
        }
        // The removal check keeps a second call on an already-removed entity from replaying the
        // departure sound.
        if (!this.method_31481() && this.method_37908() instanceof class_3218 serverWorld && this.observer != null) {
            class_3222 player = serverWorld.method_8503().method_3760().method_14602(this.observer);
            if (player != null) {
                serverWorld.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15256, 0.7f, 0.35f);
            }
        }
        this.method_31472();
    }

    /**
     * Measures from eye to eye and returns false beyond 48 blocks; distances under 0.001 also
     * return false, which keeps normalisation away from a zero vector.
     */
    private boolean isBeingWatchedBy(class_3222 player) {
        class_243 toLight = this.method_33571().method_1020(player.method_33571());
        double distance = toLight.method_1033();
        if (distance > 48.0 || distance < 0.001) {
            return false;
        }
        // The look direction must point almost straight at the entity, with a clear line of sight.
        class_243 view = player.method_5828(1.0f);
        // A dot product above 0.965 means the look direction is within about 15 degrees of the
        // entity, since cos 15° ≈ 0.966.
        return view.method_1026(toLight.method_1029()) > 0.965 && player.method_6057(this);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5675() {
        return false;
    }

    @Override
    public boolean method_30949(class_1297 other) {
        return false;
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        return false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        if (this.observer != null) {
            nbt.method_25927("Observer", this.observer);
        }
        nbt.method_10569("WatchTicks", this.watchTicks);
        nbt.method_10569("EyeContactTicks", this.eyeContactTicks);
        nbt.method_10556("Waterborn", this.waterborn);
        nbt.method_10556("NaturalEncounter", this.naturalEncounter);
        nbt.method_10556("NoticedByPlayer", this.noticedByPlayer);
        nbt.method_10556("SkyEncounter", this.skyEncounter);
        nbt.method_10556("AboveWater", this.aboveWater);
        nbt.method_10556("AboveLava", this.aboveLava);
        nbt.method_10556("WitnessAwardsGiven", this.witnessAwardsGiven);
        nbt.method_10569("ApproachGraceTicks", this.approachGraceTicks);
        nbt.method_10556("ShadowFollow", this.shadowFollow);
        nbt.method_10569("Relocations", this.relocations);
        if (this.groupTeammate != null) {
            nbt.method_25927("GroupTeammate", this.groupTeammate);
        }
        nbt.method_10569("GroupLookAwayTicks", this.groupLookAwayTicks);
        nbt.method_10556("JumpScareUsed", this.jumpScareUsed);
        nbt.method_10569("JumpScareUntil", this.jumpScareUntil);
        nbt.method_10556("JumpScareBehind", this.jumpScareBehind);
        nbt.method_10556("JumpScareShifted", this.jumpScareShifted);
        if (this.followOffset != null) {
            nbt.method_10549("FollowOffsetX", this.followOffset.field_1352);
            nbt.method_10549("FollowOffsetY", this.followOffset.field_1351);
            nbt.method_10549("FollowOffsetZ", this.followOffset.field_1350);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Observer")) {
            this.observer = nbt.method_25926("Observer");
        }
        this.watchTicks = nbt.method_10550("WatchTicks");
        this.eyeContactTicks = nbt.method_10550("EyeContactTicks");
        this.waterborn = nbt.method_10577("Waterborn");
        this.naturalEncounter = nbt.method_10577("NaturalEncounter");
        this.noticedByPlayer = nbt.method_10577("NoticedByPlayer");
        this.skyEncounter = nbt.method_10577("SkyEncounter");
        this.aboveWater = nbt.method_10577("AboveWater");
        this.aboveLava = nbt.method_10577("AboveLava");
        this.witnessAwardsGiven = nbt.method_10577("WitnessAwardsGiven");
        this.approachGraceTicks = nbt.method_10550("ApproachGraceTicks");
        this.shadowFollow = nbt.method_10577("ShadowFollow");
        this.relocations = nbt.method_10550("Relocations");
        if (nbt.method_25928("GroupTeammate")) {
            this.groupTeammate = nbt.method_25926("GroupTeammate");
        }
        this.groupLookAwayTicks = nbt.method_10550("GroupLookAwayTicks");
        this.jumpScareUsed = nbt.method_10577("JumpScareUsed");
        this.jumpScareUntil = nbt.method_10550("JumpScareUntil");
        this.jumpScareBehind = nbt.method_10577("JumpScareBehind");
        this.jumpScareShifted = nbt.method_10577("JumpScareShifted");
        if (nbt.method_10545("FollowOffsetX")) {
            this.followOffset = new class_243(nbt.method_10574("FollowOffsetX"),
                nbt.method_10574("FollowOffsetY"), nbt.method_10574("FollowOffsetZ"));
        }
    }
}
