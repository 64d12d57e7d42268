// Stand-in for Minecraft 1.21.1's Blocks (class_2246), part of the host game: the blocks the mod and the example use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2248.Support;

/**
 * Holds only a few of the game's blocks, each built here with a fixed hardness, solid and
 * collision flags, support rule, tag set and default properties, while the game loads block tags
 * from data rather than fixing them per block.
 */
public final class class_2246 {
    /**
     * BY_ID has no counterpart in the game, where blocks are looked up through the block registry;
     * entries keep declaration order, and a repeated id would replace the earlier block.
     */
    public static final Map<class_2960, class_2248> BY_ID = new LinkedHashMap<>();

    public static final class_2248 field_10124 = add(new class_2248("air", 0f, false, false, Support.ANY, Set.of(), class_3612.EMPTY, false));
    public static final class_2248 field_10340 = solid("stone", 1.5f);
    public static final class_2248 field_10566 = solid("dirt", .5f);
    public static final class_2248 field_10219 = solid("grass_block", .6f);
    public static final class_2248 BEDROCK = solid("bedrock", -1f);
    public static final class_2248 field_10102 = solid("sand", .5f);
    public static final class_2248 field_10491 = solid("snow_block", .2f);
    public static final class_2248 field_10056 = solid("stone_bricks", 1.5f);
    public static final class_2248 field_10107 = solid("white_concrete", 1.8f);
    public static final class_2248 field_10458 = solid("black_concrete", 1.8f);
    public static final class_2248 field_23869 = solid("blackstone", 1.5f);
    public static final class_2248 field_23873 = solid("polished_blackstone", 2f);
    public static final class_2248 field_28888 = solid("deepslate", 3f);
    public static final class_2248 field_10471 = solid("end_stone", 3f);
    public static final class_2248 NETHERRACK = solid("netherrack", .4f);
    public static final class_2248 field_10431 = add(new class_2248("oak_log", 2f, true, true, Support.ANY, Set.of(class_3481.field_15475), class_3612.EMPTY, false));
    public static final class_2248 OAK_PLANKS = add(new class_2248("oak_planks", 2f, true, true, Support.ANY, Set.of(class_3481.field_15471), class_3612.EMPTY, false));
    public static final class_2248 OAK_LEAVES = add(new class_2248("oak_leaves", .2f, false, true, Support.ANY, Set.of(class_3481.field_15503), class_3612.EMPTY, false));
    public static final class_2248 field_10033 = clear("glass", .3f);
    public static final class_2248 field_10087 = clear("white_stained_glass", .3f);
    public static final class_2248 field_9997 = clear("black_stained_glass", .3f);
    public static final class_2248 field_10362 = clear("farmland", .6f);
    public static final class_2248 field_10194 = clear("dirt_path", .65f);
    public static final class_2248 field_10260 = clear("spawner", 5f);
    public static final class_2248 field_10120 = add(new class_2248("white_bed", .2f, false, true, Support.ANY, Set.of(), class_3612.EMPTY, true));
    public static final class_2248 field_10069 = add(new class_2248("red_bed", .2f, false, true, Support.ANY, Set.of(), class_3612.EMPTY, true));
    public static final class_2248 field_10461 = add(new class_2248("black_bed", .2f, false, true, Support.ANY, Set.of(), class_3612.EMPTY, true));
    public static final class_2248 field_10034 = add(new class_2248("chest", 2.5f, false, true, Support.ANY, Set.of(), class_3612.EMPTY, true, class_2741.field_12481, class_2350.NORTH));
    public static final class_2248 field_16328 = add(new class_2248("barrel", 2.5f, true, true, Support.ANY, Set.of(), class_3612.EMPTY, true));
    public static final class_2248 field_16332 = add(new class_2248("bell", 5f, false, true, Support.ANY, Set.of(), class_3612.EMPTY, true));
    public static final class_2248 field_17350 = add(new class_2248("campfire", 2f, false, true, Support.ANY, Set.of(), class_3612.EMPTY, true,
            class_2741.field_12548, true, class_2741.field_12481, class_2350.NORTH));
    public static final class_2248 field_10336 = floor("torch", 0f);
    public static final class_2248 field_22092 = floor("soul_torch", 0f);
    public static final class_2248 RAIL = add(new class_2248("rail", .7f, false, false, Support.FLOOR, Set.of(class_3481.field_15463), class_3612.EMPTY, false));
    public static final class_2248 field_10477 = floor("snow", .1f);
    public static final class_2248 field_27099 = candle("candle");
    public static final class_2248 field_27100 = candle("white_candle");
    public static final class_2248 field_27141 = candle("black_candle");
    public static final class_2248 field_10214 = plant("tall_grass", Set.of());
    public static final class_2248 field_10479 = plant("short_grass", Set.of());
    public static final class_2248 POPPY = plant("poppy", Set.of(class_3481.field_20339));
    public static final class_2248 DANDELION = plant("dandelion", Set.of(class_3481.field_20339));
    public static final class_2248 field_10494 = add(new class_2248("stone_button", .5f, false, false, Support.FACE, Set.of(), class_3612.EMPTY, false,
            class_2741.field_12555, class_2738.field_12471, class_2741.field_12481, class_2350.NORTH));
    public static final class_2248 field_10149 = add(new class_2323("oak_door", 3f));
    public static final class_2248 field_10521 = add(new class_2323("spruce_door", 3f));
    public static final class_2248 field_9973 = add(new class_2323("iron_door", 5f));
    public static final class_2248 OAK_TRAPDOOR = add(new class_2533("oak_trapdoor", 3f));
    public static final class_2248 field_10121 = add(new class_2478("oak_sign"));
    public static final class_2248 WATER = add(new class_2248("water", 100f, false, false, Support.ANY, Set.of(), class_3612.field_15910, false));
    public static final class_2248 LAVA = add(new class_2248("lava", 100f, false, false, Support.ANY, Set.of(), class_3612.field_15908, false));

    private class_2246() {
    }

    private static class_2248 add(class_2248 block) {
        BY_ID.put(block.getId(), block);
        return block;
    }

    private static class_2248 solid(String id, float hardness) {
        return add(new class_2248(id, hardness, true, true, Support.ANY, Set.of(), class_3612.EMPTY, false));
    }

    private static class_2248 clear(String id, float hardness) {
        return add(new class_2248(id, hardness, false, true, Support.ANY, Set.of(), class_3612.EMPTY, id.equals("spawner")));
    }

    private static class_2248 floor(String id, float hardness) {
        return add(new class_2248(id, hardness, false, false, Support.FLOOR, Set.of(), class_3612.EMPTY, false));
    }

    private static class_2248 candle(String id) {
        return add(new class_2248(id, .1f, false, false, Support.FLOOR, Set.of(), class_3612.EMPTY, false, class_2741.field_12548, false));
    }

    private static class_2248 plant(String id, Set<class_6862<class_2248>> tags) {
        return add(new class_2248(id, 0f, false, false, Support.SOIL, tags, class_3612.EMPTY, false));
    }
}
