// Stand-in for Minecraft 1.21.1's BiomeKeys (class_1972), part of the host game: the vanilla biome keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the overworld biome keys plus nether_wastes and the_end, while the game's class also
 * has the_void and the other nether and end biome keys.
 */
public final class class_1972 {
    /** Every vanilla overworld biome, in registration order. */
    public static final List<class_5321<class_1959>> OVERWORLD = new ArrayList<>();
    public static final class_5321<class_1959> field_9409 = overworld("forest");
    public static final class_5321<class_1959> field_9412 = overworld("birch_forest");
    public static final class_5321<class_1959> field_9414 = overworld("flower_forest");
    public static final class_5321<class_1959> field_9424 = overworld("desert");
    public static final class_5321<class_1959> field_9451 = overworld("plains");
    public static final class_5321<class_1959> field_9454 = overworld("snowy_taiga");
    public static final class_5321<class_1959> field_9475 = overworld("dark_forest");
    public static final class_5321<class_1959> field_34470 = overworld("meadow");
    public static final class_5321<class_1959> SUNFLOWER_PLAINS = overworld("sunflower_plains");
    public static final class_5321<class_1959> SNOWY_PLAINS = overworld("snowy_plains");
    public static final class_5321<class_1959> ICE_SPIKES = overworld("ice_spikes");
    public static final class_5321<class_1959> SWAMP = overworld("swamp");
    public static final class_5321<class_1959> MANGROVE_SWAMP = overworld("mangrove_swamp");
    public static final class_5321<class_1959> OLD_GROWTH_BIRCH_FOREST = overworld("old_growth_birch_forest");
    public static final class_5321<class_1959> OLD_GROWTH_PINE_TAIGA = overworld("old_growth_pine_taiga");
    public static final class_5321<class_1959> OLD_GROWTH_SPRUCE_TAIGA = overworld("old_growth_spruce_taiga");
    public static final class_5321<class_1959> TAIGA = overworld("taiga");
    public static final class_5321<class_1959> SAVANNA = overworld("savanna");
    public static final class_5321<class_1959> SAVANNA_PLATEAU = overworld("savanna_plateau");
    public static final class_5321<class_1959> WINDSWEPT_HILLS = overworld("windswept_hills");
    public static final class_5321<class_1959> WINDSWEPT_GRAVELLY_HILLS = overworld("windswept_gravelly_hills");
    public static final class_5321<class_1959> WINDSWEPT_FOREST = overworld("windswept_forest");
    public static final class_5321<class_1959> WINDSWEPT_SAVANNA = overworld("windswept_savanna");
    public static final class_5321<class_1959> JUNGLE = overworld("jungle");
    public static final class_5321<class_1959> SPARSE_JUNGLE = overworld("sparse_jungle");
    public static final class_5321<class_1959> BAMBOO_JUNGLE = overworld("bamboo_jungle");
    public static final class_5321<class_1959> BADLANDS = overworld("badlands");
    public static final class_5321<class_1959> ERODED_BADLANDS = overworld("eroded_badlands");
    public static final class_5321<class_1959> WOODED_BADLANDS = overworld("wooded_badlands");
    public static final class_5321<class_1959> CHERRY_GROVE = overworld("cherry_grove");
    public static final class_5321<class_1959> GROVE = overworld("grove");
    public static final class_5321<class_1959> SNOWY_SLOPES = overworld("snowy_slopes");
    public static final class_5321<class_1959> FROZEN_PEAKS = overworld("frozen_peaks");
    public static final class_5321<class_1959> JAGGED_PEAKS = overworld("jagged_peaks");
    public static final class_5321<class_1959> STONY_PEAKS = overworld("stony_peaks");
    public static final class_5321<class_1959> RIVER = overworld("river");
    public static final class_5321<class_1959> FROZEN_RIVER = overworld("frozen_river");
    public static final class_5321<class_1959> BEACH = overworld("beach");
    public static final class_5321<class_1959> SNOWY_BEACH = overworld("snowy_beach");
    public static final class_5321<class_1959> STONY_SHORE = overworld("stony_shore");
    public static final class_5321<class_1959> WARM_OCEAN = overworld("warm_ocean");
    public static final class_5321<class_1959> LUKEWARM_OCEAN = overworld("lukewarm_ocean");
    public static final class_5321<class_1959> DEEP_LUKEWARM_OCEAN = overworld("deep_lukewarm_ocean");
    public static final class_5321<class_1959> OCEAN = overworld("ocean");
    public static final class_5321<class_1959> DEEP_OCEAN = overworld("deep_ocean");
    public static final class_5321<class_1959> COLD_OCEAN = overworld("cold_ocean");
    public static final class_5321<class_1959> DEEP_COLD_OCEAN = overworld("deep_cold_ocean");
    public static final class_5321<class_1959> FROZEN_OCEAN = overworld("frozen_ocean");
    public static final class_5321<class_1959> DEEP_FROZEN_OCEAN = overworld("deep_frozen_ocean");
    public static final class_5321<class_1959> MUSHROOM_FIELDS = overworld("mushroom_fields");
    public static final class_5321<class_1959> DRIPSTONE_CAVES = overworld("dripstone_caves");
    public static final class_5321<class_1959> LUSH_CAVES = overworld("lush_caves");
    public static final class_5321<class_1959> DEEP_DARK = overworld("deep_dark");
    public static final class_5321<class_1959> NETHER_WASTES = of("nether_wastes");
    public static final class_5321<class_1959> THE_END = of("the_end");

    private class_1972() {
    }

    private static class_5321<class_1959> of(String id) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", id));
    }

    private static class_5321<class_1959> overworld(String id) {
        class_5321<class_1959> key = of(id);
        OVERWORLD.add(key);
        return key;
    }
}
