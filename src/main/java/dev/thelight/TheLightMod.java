/*
 * Server-side entry point: registers THE_LIGHT and its default attributes, wires the world-tick,
 * entity-load, respawn and damage events to the handlers in the world package, and builds the
 * /thelight command tree. World ticks drive TheLightStalker, TheDarkEvents, ClaimedMobEvents and
 * WildlifeAnomalies, while entity loads and respawns let the same classes react to new entities
 * and returning players. The frequency branch stores the sighting chance through TheLightConfig.
 * The test, status and debug branches call straight into those handlers for the executing player.
 */
package dev.thelight;

import com.mojang.brigadier.arguments.StringArgumentType;

import dev.thelight.entity.TheLightEntity;
import dev.thelight.world.ClaimedMobEvents;
import dev.thelight.world.TheDarkEvents;
import dev.thelight.world.TheLightStalker;
import dev.thelight.world.WildlifeAnomalies;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public final class TheLightMod implements ModInitializer {
    public static final String MOD_ID = "thelight";
    /**
     * Built in a static initializer, so the type exists as soon as this class loads. The attribute
     * registration below and the client renderer registration both refer to this same object.
     */
    public static final class_1299<TheLightEntity> THE_LIGHT = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655(MOD_ID, "the_light"),
        class_1299.class_1300.method_5903(TheLightEntity::new, class_1311.field_6303)
            .method_17687(0.6f, 1.9f)
            .method_27299(80)
            .method_27300(3)
            .method_5905("the_light")
    );

    @Override
    public void onInitialize() {
        // Starts from the base attribute set of class_1308 and overrides two entries, with 20.0
        // and 0.0, during mod initialization.
        FabricDefaultAttributeRegistry.register(THE_LIGHT, class_1308.method_26828()
            .method_26868(class_5134.field_23716, 20.0)
            .method_26868(class_5134.field_23719, 0.0)
            .method_26866());
        // Fabric invokes listeners of one event in registration order. On each tick of each world,
        // the stalker therefore runs first, then the Dark, claimed-mob and wildlife handlers.
        ServerTickEvents.END_WORLD_TICK.register(TheLightStalker::tick);
        ServerTickEvents.END_WORLD_TICK.register(TheDarkEvents::tick);
        ServerTickEvents.END_WORLD_TICK.register(ClaimedMobEvents::tick);
        ServerTickEvents.END_WORLD_TICK.register(WildlifeAnomalies::tick);
        ServerEntityEvents.ENTITY_LOAD.register(ClaimedMobEvents::onEntityLoad);
        ServerEntityEvents.ENTITY_LOAD.register(WildlifeAnomalies::onEntityLoad);
        ServerEntityEvents.ENTITY_LOAD.register(TheLightStalker::onEntityLoad);
        ServerPlayerEvents.AFTER_RESPAWN.register(TheDarkEvents::afterRespawn);
        // Returning false from ClaimedMobEvents.allowDamage cancels the damage, and this applies
        // to every living entity on the server.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(ClaimedMobEvents::allowDamage);
        // The requires check sits on the root literal, so every subcommand, including status and
        // debug, is limited to sources passing method_9259(2).
        CommandRegistrationCallback.EVENT.register((dispatcher, access, environment) ->
            dispatcher.register(class_2170.method_9247("thelight")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("frequency")
                    .then(class_2170.method_9247("off").executes(ctx -> setFrequency(ctx.getSource(), 0.0f, "off")))
                    .then(class_2170.method_9247("rare").executes(ctx -> setFrequency(ctx.getSource(), 0.025f, "rare")))
                    .then(class_2170.method_9247("normal").executes(ctx -> setFrequency(ctx.getSource(), 0.1f, "normal")))
                    .then(class_2170.method_9247("frequent").executes(ctx -> setFrequency(ctx.getSource(), 0.25f, "frequent")))
                    .then(class_2170.method_9247("intense").executes(ctx -> setFrequency(ctx.getSource(), 0.5f, "intense"))))
                .then(class_2170.method_9247("summon").executes(ctx -> TheLightStalker.summonFor(ctx.getSource().method_9207())))
                .then(class_2170.method_9247("test")
                    .then(class_2170.method_9247("jumpscare").executes(ctx -> TheLightStalker.testJumpScareFor(ctx.getSource().method_9207())))
                    .then(class_2170.method_9247("sky").executes(ctx -> TheLightStalker.testSkyFor(ctx.getSource().method_9207())))
                    .then(class_2170.method_9247("fluid").executes(ctx -> TheLightStalker.testFluidFor(ctx.getSource().method_9207())))
                    .then(class_2170.method_9247("structure")
                        .executes(ctx -> {
                            // testStructureFor returns 1 when it placed something, and that value
                            // both selects the message and becomes the command result.
                            int placed = TheLightStalker.testStructureFor(ctx.getSource().method_9207());
                            ctx.getSource().method_9226(() -> class_2561.method_43470(placed == 1 ? "Placed a test observation site ahead." : "No clear natural ground ahead; try facing a flat grass or dirt area."), false);
                            return placed;
                        })
                        .then(class_2170.method_9244("type", StringArgumentType.word())
                            .executes(ctx -> {
                                String type = StringArgumentType.getString(ctx, "type");
                                // The type word is passed on as typed. The failure reply lists the
                                // names the player can use.
                                int placed = TheLightStalker.testStructureFor(ctx.getSource().method_9207(), type);
                                ctx.getSource().method_9226(() -> class_2561.method_43470(placed == 1 ? "Placed test structure: " + type : "Could not place " + type + ". Use post, circle, shrine, tree, arch, camp, trail, monument, or minecart near matching terrain."), false);
                                return placed;
                            })))
                    .then(class_2170.method_9247("dark").executes(ctx -> TheDarkEvents.enter(ctx.getSource().method_9207()) ? 1 : 0))
                    .then(class_2170.method_9247("return").executes(ctx -> TheDarkEvents.testReturn(ctx.getSource().method_9207())))
                    .then(class_2170.method_9247("mob").executes(ctx -> ClaimedMobEvents.claimNearby(ctx.getSource().method_9207().method_51469(), ctx.getSource().method_9207()) ? 1 : 0))
                    .then(class_2170.method_9247("wildlife").executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        // disturb returns no result, so this branch reports 1 whether or not any
                        // matching animals were nearby.
                        WildlifeAnomalies.disturb(player.method_51469(), player.method_24515());
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Triggered nearby wildlife anomalies where matching animals exist."), false);
                        return 1;
                    }))
                    .then(class_2170.method_9247("sounds").executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        class_3218 world = player.method_51469();
                        // Plays two cues at the player's block position, with volume/pitch pairs
                        // of 0.9/0.42 and 0.8/0.6.
                        world.method_8396(null, player.method_24515(), class_3417.field_15071, class_3419.field_15256, 0.9f, 0.42f);
                        world.method_8396(null, player.method_24515(), class_3417.field_14780, class_3419.field_15256, 0.8f, 0.6f);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Played appearance and animal-mimic cues. Check Master and Ambient sound volumes."), false);
                        return 1;
                    })))
                .then(class_2170.method_9247("status").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    // statusFor builds the entire reply text, as debugFor does below, and the
                    // reply is sent with the false flag.
                    ctx.getSource().method_9226(() -> class_2561.method_43470(TheLightStalker.statusFor(player)), false);
                    return 1;
                }))
                .then(class_2170.method_9247("debug").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    ctx.getSource().method_9226(() -> class_2561.method_43470(TheLightStalker.debugFor(player)), false);
                    return 1;
                }))
            ));
    }

    /**
     * Shared by all five presets. The chance is clamped and saved by setSightingChance, and this
     * reply is sent with method_9226's flag set to true, whereas the test replies pass false. The
     * message prints the preset value rather than the stored one, but every preset already lies
     * within 0–1, so they match.
     */
    private static int setFrequency(class_2168 source, float chance, String name) {
        TheLightConfig.setSightingChance(chance);
        source.method_9226(() -> class_2561.method_43470("The Light apparition frequency: " + name + " (" + chance + "). Saved to config/thelight.json."), true);
        return 1;
    }
}
