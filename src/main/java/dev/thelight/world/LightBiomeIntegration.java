/*
 * TerraBlender entry point that defines the LIGHT biome key and the DARK dimension key, both
 * shared with client code. On initialisation it registers an overworld region of weight 2 that
 * reuses the vanilla overworld biome layout with six biomes swapped for LIGHT. It then adds
 * overworld surface rules under the thelight namespace that take effect only in LIGHT.
 */
package dev.thelight.world;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6686;
import net.minecraft.class_6731;
import net.minecraft.class_7924;

import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;
import terrablender.api.TerraBlenderApi;

/** TerraBlender entry point: registers the Light region and its black-and-white surface rules. */
public final class LightBiomeIntegration implements TerraBlenderApi {
    public static final class_5321<class_1959> LIGHT = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("thelight", "light"));
    public static final class_5321<class_1937> DARK = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("thelight", "the_dark"));

    @Override
    public void onTerraBlenderInitialized() {
        // Weight 2 is relative to the weights of the other registered overworld regions, including
        // vanilla's.
        Regions.register(new LightRegion(class_2960.method_60655("thelight", "light_region"), 2));
        class_6686.class_6708 white = class_6686.method_39047(class_2246.field_10107.method_9564());
        class_6686.class_6708 black = class_6686.method_39047(class_2246.field_10458.method_9564());
        // Inside LIGHT, the nested rules give white where field_35222 holds and the field_35373
        // noise passes the 0.0 threshold, and black in every other case; each inner sequence tries
        // its first rule and falls back to black.
        class_6686.class_6708 monochrome = class_6686.method_39049(
                class_6686.method_39055(LIGHT),
                class_6686.method_39050(
                        class_6686.method_39049(
                                class_6686.field_35222,
                                class_6686.method_39050(
                                        class_6686.method_39049(
                                                class_6686.method_39052(class_6731.field_35373, 0.0),
                                                white),
                                        black)),
                        black));
        SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "thelight", monochrome);
    }

    private static final class LightRegion extends Region {
        private LightRegion(class_2960 name, int weight) {
            super(name, RegionType.OVERWORLD, weight);
        }

        @Override
        public void addBiomes(class_2378<class_1959> registry, Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper) {
            // The vanilla overworld climate points are kept; only the six listed biomes map to
            // LIGHT instead.
            this.addModifiedVanillaOverworldBiomes(mapper, builder -> {
                builder.replaceBiome(class_1972.field_9409, LIGHT);
                builder.replaceBiome(class_1972.field_9412, LIGHT);
                builder.replaceBiome(class_1972.field_9475, LIGHT);
                builder.replaceBiome(class_1972.field_9414, LIGHT);
                builder.replaceBiome(class_1972.field_9451, LIGHT);
                builder.replaceBiome(class_1972.field_34470, LIGHT);
            });
        }
    }
}
