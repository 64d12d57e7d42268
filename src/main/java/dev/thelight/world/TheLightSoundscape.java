/*
 * Plays scheduled sounds around a player during an encounter, driven by the age value the caller
 * passes. Each cue is tied to one exact age, so every age must be passed to hear them all. The
 * extreme and super extreme config flags add their own schedules, and later cues also depend on
 * the sky, daylight, distance to the apparition or nearby signs. Each sound comes either from five
 * blocks behind the player's view or from a random nearby block.
 */
package dev.thelight.world;

import dev.thelight.TheLightConfig;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2478;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public final class TheLightSoundscape {
    private TheLightSoundscape() {
    }

    public static void duringEncounter(class_3218 world, class_3222 player, class_2338 apparition, int age) {
        class_5819 random = world.method_8409();
        // Ages 30 to 510, every 160 ticks; a coin flip adds a second sound.
        if (TheLightConfig.INSTANCE.extremeMode && (age == 30 || age == 190 || age == 350 || age == 510)) {
            behind(world, player, class_3417.field_38068, .7f, .55f);
            if (random.method_43056()) {
                offset(world, player, class_3417.field_17265, .48f, .45f);
            }
        }
        // A separate schedule at 45, 115, 275 and 435.
        if (TheLightConfig.INSTANCE.superExtremeMode && (age == 45 || age == 115 || age == 275 || age == 435)) {
            behind(world, player, class_3417.field_14921, .85f, .42f);
            if (random.method_43056()) {
                offset(world, player, class_3417.field_14967, .55f, .38f);
            }
        }
        // Every 80 ticks from 60 to 460; one of nine cues is picked uniformly, with default
        // covering 8.
        if (age == 60 || age == 140 || age == 220 || age == 300 || age == 380 || age == 460) {
            switch (random.method_43048(9)) {
                case 0 -> behind(world, player, class_3417.field_14921, .45f, .58f);
                case 1 -> offset(world, player, class_3417.field_14541, .55f, .5f);
                case 2 -> offset(world, player, class_3417.field_14982, .38f, .6f);
                case 3 -> offset(world, player, class_3417.field_14784, .32f, .54f);
                case 4 -> offset(world, player, class_3417.field_14802, .4f, .4f);
                case 5 -> behind(world, player, class_3417.field_14564.comp_349(), .38f, .6f);
                case 6 -> offset(world, player, class_3417.field_17265, .4f, .48f);
                case 7 -> behind(world, player, class_3417.field_14879, .25f, .37f);
                default -> behind(world, player, class_3417.field_15102, .24f, .45f);
            }
        }
        // Needs the player's block to have no view of the sky, then a one in three roll.
        if (age == 100 && !world.method_8311(player.method_24515()) && random.method_43048(3) == 0) {
            offset(world, player, class_3417.field_15071, .45f, .42f);
        }
        if (age == 260 && !world.method_8530() && random.method_43048(3) == 0) {
            offset(world, player, class_3417.field_17265, .43f, .48f);
        }
        // Within 20 blocks of the apparition's block center, since 400 is 20 squared.
        if (age == 320 && player.method_5707(class_243.method_24953(apparition)) < 400.0 && random.method_43048(3) == 0) {
            behind(world, player, class_3417.field_38068, .55f, .66f);
        }
        // The roll comes first, so the block scan in hasSignNearby runs only one time in three.
        if (age == 400 && random.method_43048(3) == 0 && hasSignNearby(world, player.method_24515())) {
            offset(world, player, class_3417.field_17481, .58f, .58f);
        }
    }

    private static boolean hasSignNearby(class_3218 world, class_2338 center) {
        // Scans from 7 blocks either side horizontally and 3 vertically, a 15 by 7 by 15 box,
        // stopping at the first match.
        for (class_2338 pos : class_2338.method_25996(center, 7, 3, 7)) {
            if (world.method_8320(pos).method_26204() instanceof class_2478) {
                return true;
            }
        }
        return false;
    }

    private static void behind(class_3218 world, class_3222 player, class_3414 event, float volume, float pitch) {
        // Subtracting five times the view direction puts the source five blocks opposite to where
        // the player is looking.
        class_243 source = player.method_19538().method_1020(player.method_5828(1f).method_1021(5));
        world.method_8396(null, class_2338.method_49638(source), event, class_3419.field_15256, volume, pitch);
    }

    private static void offset(class_3218 world, class_3222 player, class_3414 event, float volume, float pitch) {
        class_5819 random = world.method_8409();
        // Random offsets of up to 8 blocks horizontally and 2 vertically, both ends included,
        // picked anew on each call.
        class_2338 source = player.method_24515().method_10069(random.method_39332(-8, 8), random.method_39332(-2, 2), random.method_39332(-8, 8));
        world.method_8396(null, source, event, class_3419.field_15256, volume, pitch);
    }
}
