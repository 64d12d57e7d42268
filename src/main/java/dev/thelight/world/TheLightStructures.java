/*
 * Places small structures into a server world near a given position. maybePlace rolls a chance
 * scaled by the config, then samples surface spots and hands each one to placeByType, which picks
 * a builder by a random number; testPlace calls the builders directly, either all in a fixed order
 * or one chosen by name. Each builder checks its site first (ground, air clearance, biome,
 * dimension or nearby blocks) and writes blocks only after the checks pass, returning false
 * otherwise. square, clearNaturalGround, naturalGround and forest are the site checks that the
 * builders share.
 */
package dev.thelight.world;

import dev.thelight.TheLightConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1695;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class TheLightStructures {
	private TheLightStructures() {
	}

	public static boolean maybePlace(class_3218 world, class_2338 near) {
		// The odds are 1 in chance: 1 in 3 in super-extreme mode, 1 in 6 in extreme mode,
		// otherwise 1 in 12. Super-extreme wins when both flags are set.
		int chance = TheLightConfig.INSTANCE.superExtremeMode ? 3 : TheLightConfig.INSTANCE.extremeMode ? 6 : 12;
		// The config flag is tested first, so with world changes disabled no random number is
		// drawn.
		if (!TheLightConfig.INSTANCE.enableWorldChanges || world.method_8409().method_43048(chance) != 0) {
			return false;
		}

		// Up to 24 candidate columns are tried. Each one draws its own structure type, so a type
		// that rejects one site does not end the search.
		for (int attempt = 0; attempt < 24; attempt++) {
			// Both ends of the range are included, giving a 21 by 21 area of columns around near.
			int x = near.method_10263() + world.method_8409().method_39332(-10, 10);
			int z = near.method_10260() + world.method_8409().method_39332(-10, 10);
			// y is the column's surface height taken from the heightmap, so structures sit on the
			// top block rather than at near's height.
			int y = world.method_8624(class_2902.class_2903.field_13202, x, z);
			// Columns whose surface is more than 24 blocks above or below near are skipped; for
			// example, near at y 64 accepts surfaces from 40 through 88.
			if (Math.abs(y - near.method_10264()) > 24) {
				continue;
			}

			class_2338 pos = new class_2338(x, y, z);
			// The type is drawn from 0 to 8.
			if (placeByType(world, pos, world.method_8409().method_43048(9))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Values 0 to 7 map to their own builders; any other value, including 8, falls through to the
	 * minecart.
	 */
	private static boolean placeByType(class_3218 world, class_2338 pos, int type) {
		return switch (type) {
			case 0 -> observationPost(world, pos);
			case 1 -> blackstoneCircle(world, pos);
			case 2 -> whiteCandleShrine(world, pos);
			case 3 -> markedTree(world, pos);
			case 4 -> watersideArch(world, pos);
			case 5 -> abandonedCampsite(world, pos);
			case 6 -> abruptTrail(world, pos);
			case 7 -> endMonument(world, pos);
			default -> abandonedMinecart(world, pos);
		};
	}

	/**
	 * Tries every builder at near in a fixed order and stops at the first one that succeeds, so at
	 * most one structure is placed.
	 */
	public static boolean testPlace(class_3218 world, class_2338 near) {
		return observationPost(world, near)
			|| blackstoneCircle(world, near)
			|| whiteCandleShrine(world, near)
			|| markedTree(world, near)
			|| watersideArch(world, near)
			|| abandonedCampsite(world, near)
			|| abruptTrail(world, near)
			|| endMonument(world, near)
			|| abandonedMinecart(world, near);
	}

	/**
	 * Builds the single structure named by type; an unknown name places nothing and returns false.
	 */
	public static boolean testPlace(class_3218 world, class_2338 near, String type) {
		return switch (type) {
			case "post" -> observationPost(world, near);
			case "circle" -> blackstoneCircle(world, near);
			case "shrine" -> whiteCandleShrine(world, near);
			case "tree" -> markedTree(world, near);
			case "arch" -> watersideArch(world, near);
			case "camp" -> abandonedCampsite(world, near);
			case "trail" -> abruptTrail(world, near);
			case "monument" -> endMonument(world, near);
			case "minecart" -> abandonedMinecart(world, near);
			default -> false;
		};
	}

	/**
	 * Needs a 3 by 3 footprint of natural ground with three air blocks above each spot. It lays a
	 * 3 by 3 floor at surface level and raises a two-block post on each of the four corners. With
	 * even odds it also puts a chest in the middle with one item in its first slot.
	 */
	private static boolean observationPost(class_3218 world, class_2338 center) {
		List<class_2338> footprint = square(center, 1);
		if (!clearNaturalGround(world, footprint, 3)) {
			return false;
		}
		for (class_2338 pos : footprint) {
			world.method_8501(pos, class_2246.field_23869.method_9564());
		}
		for (int dx : new int[] { -1, 1 }) {
			for (int dz : new int[] { -1, 1 }) {
				class_2338 corner = center.method_10069(dx, 1, dz);
				world.method_8501(corner, class_2246.field_10107.method_9564());
				world.method_8501(corner.method_10084(), class_2246.field_10458.method_9564());
			}
		}
		if (world.method_8409().method_43056()) {
			class_2338 chestPos = center.method_10084();
			world.method_8501(chestPos, class_2246.field_10034.method_9564());
			// The block entity is looked up after the block is placed, and the item is added only
			// if that entity is a chest block entity.
			if (world.method_8321(chestPos) instanceof class_2595 chest) {
				chest.method_5447(0, new class_1799(class_1802.field_8529));
			}
		}
		return true;
	}

	/**
	 * Runs only in biomes accepted by forest, and needs one air block above natural ground at
	 * every ring spot.
	 */
	private static boolean blackstoneCircle(class_3218 world, class_2338 center) {
		if (!forest(world, center)) {
			return false;
		}
		List<class_2338> ring = new ArrayList<>();
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				// squared distance 4..5 keeps only the outer ring of the 5x5 area
				int squared = x * x + z * z;
				// Of the 25 offsets this keeps 12: the four at distance 2 along an axis (squared
				// 4) and the eight like (2,1) (squared 5). Corners such as (2,2) give 8 and are
				// left out.
				if (squared >= 4 && squared <= 5) {
					ring.add(center.method_10069(x, 0, z));
				}
			}
		}
		if (!clearNaturalGround(world, ring, 1)) {
			return false;
		}
		for (class_2338 pos : ring) {
			world.method_8501(pos, class_2246.field_23869.method_9564());
		}
		return true;
	}

	/**
	 * Needs a 3 by 3 floor of natural ground with two air blocks of clearance. It replaces the
	 * floor, then puts one block level above the center's two neighbours on one axis and another
	 * block one level above the center itself.
	 */
	private static boolean whiteCandleShrine(class_3218 world, class_2338 center) {
		List<class_2338> floor = square(center, 1);
		if (!clearNaturalGround(world, floor, 2)) {
			return false;
		}
		for (class_2338 pos : floor) {
			world.method_8501(pos, class_2246.field_23873.method_9564());
		}
		world.method_8501(center.method_10095().method_10084(), class_2246.field_27100.method_9564());
		world.method_8501(center.method_10072().method_10084(), class_2246.field_27100.method_9564());
		world.method_8501(center.method_10084(), class_2246.field_10107.method_9564());
		return true;
	}

	/**
	 * Scans a box reaching 4 blocks horizontally and 3 vertically around center for a block
	 * carrying the tag. At the first such block that has an air neighbour on one of its four
	 * sides, standing on natural ground, it places a single block and stops.
	 */
	private static boolean markedTree(class_3218 world, class_2338 center) {
		for (class_2338 log : class_2338.method_25996(center, 4, 3, 4)) {
			if (!world.method_8320(log).method_26164(class_3481.field_15475)) {
				continue;
			}
			for (class_2338 marker : new class_2338[] { log.method_10095(), log.method_10072(), log.method_10078(), log.method_10067() }) {
				if (world.method_8320(marker).method_26215() && naturalGround(world.method_8320(marker.method_10074()))) {
					world.method_8501(marker, class_2246.field_10458.method_9564());
					return true;
				}
			}
		}
		return false;
	}

	private static boolean watersideArch(class_3218 world, class_2338 center) {
		boolean water = false;
		// Any position in the box (5 out, 1 up and down) whose fluid state is not empty counts,
		// and the scan stops at the first one.
		for (class_2338 pos : class_2338.method_25996(center, 5, 1, 5)) {
			if (!world.method_8316(pos).method_15769()) {
				water = true;
				break;
			}
		}
		if (!water) {
			return false;
		}

		// Four spots in a row along one axis. A clearance of 4 covers every block the arch writes,
		// because the pillars and lintel all lie in these columns at heights 0 to 3.
		List<class_2338> footprint = List.of(center, center.method_10089(1), center.method_10089(2), center.method_10089(3));
		if (!clearNaturalGround(world, footprint, 4)) {
			return false;
		}
		// Builds three-block pillars at offsets 0 and 3, then a four-block lintel at height 3, ten
		// blocks in all.
		for (int y = 0; y < 3; y++) {
			world.method_8501(center.method_10086(y), class_2246.field_10056.method_9564());
			world.method_8501(center.method_10089(3).method_10086(y), class_2246.field_10056.method_9564());
		}
		for (int x = 0; x <= 3; x++) {
			world.method_8501(center.method_10089(x).method_10086(3), class_2246.field_10056.method_9564());
		}
		return true;
	}

	/**
	 * The center and its two neighbours on one axis each need natural ground below and two air
	 * blocks. The center gets a block with a boolean property set to false, and the neighbours get
	 * another block type.
	 */
	private static boolean abandonedCampsite(class_3218 world, class_2338 center) {
		List<class_2338> footprint = List.of(center, center.method_10095(), center.method_10072());
		if (!clearNaturalGround(world, footprint, 2)) {
			return false;
		}
		world.method_8501(center, class_2246.field_17350.method_9564().method_11657(class_2741.field_12548, false));
		world.method_8501(center.method_10095(), class_2246.field_10431.method_9564());
		world.method_8501(center.method_10072(), class_2246.field_10431.method_9564());
		return true;
	}

	/**
	 * All five ground blocks along the row must be the required type with air above before any is
	 * replaced, so a trail is written whole or not at all.
	 */
	private static boolean abruptTrail(class_3218 world, class_2338 center) {
		for (int i = 0; i < 5; i++) {
			class_2338 pos = center.method_10089(i).method_10074();
			if (!world.method_8320(pos).method_27852(class_2246.field_10219) || !world.method_8320(pos.method_10084()).method_26215()) {
				return false;
			}
		}
		for (int i = 0; i < 5; i++) {
			world.method_8501(center.method_10089(i).method_10074(), class_2246.field_10194.method_9564());
		}
		return true;
	}

	/**
	 * Works only in one specific dimension, on one specific ground block, with three air blocks
	 * above, and stacks three blocks there.
	 */
	private static boolean endMonument(class_3218 world, class_2338 center) {
		if (world.method_27983() != class_1937.field_25181) {
			return false;
		}
		if (!world.method_8320(center.method_10074()).method_27852(class_2246.field_10471)
			|| !world.method_8320(center).method_26215()
			|| !world.method_8320(center.method_10084()).method_26215()
			|| !world.method_8320(center.method_10086(2)).method_26215()) {
			return false;
		}
		world.method_8501(center, class_2246.field_10458.method_9564());
		world.method_8501(center.method_10084(), class_2246.field_10107.method_9564());
		world.method_8501(center.method_10086(2), class_2246.field_10458.method_9564());
		return true;
	}

	/**
	 * Needs air at center over natural ground, and no block with the checked tag within 5 blocks
	 * horizontally and 2 vertically. The result is whatever the spawn call reports.
	 */
	private static boolean abandonedMinecart(class_3218 world, class_2338 center) {
		if (!world.method_8320(center).method_26215() || !naturalGround(world.method_8320(center.method_10074()))) {
			return false;
		}
		for (class_2338 pos : class_2338.method_25996(center, 5, 2, 5)) {
			if (world.method_8320(pos).method_26164(class_3481.field_15463)) {
				return false;
			}
		}
		// Adding 0.5 to x and z centres the entity on the block.
		return world.method_8649(new class_1695(world, center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5));
	}

	/**
	 * Returns (2 * radius + 1) squared positions at center's height; for example, radius 1 gives
	 * 9.
	 */
	private static List<class_2338> square(class_2338 center, int radius) {
		List<class_2338> positions = new ArrayList<>();
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				positions.add(center.method_10069(x, 0, z));
			}
		}
		return positions;
	}

	/**
	 * For each spot, the block below must be natural ground, and the spot plus the blocks above it
	 * up to height - 1 must be air; height 3 checks offsets 0, 1 and 2. It stops at the first
	 * failure.
	 */
	private static boolean clearNaturalGround(class_3218 world, List<class_2338> footprint, int height) {
		for (class_2338 pos : footprint) {
			if (!naturalGround(world.method_8320(pos.method_10074()))) {
				return false;
			}
			for (int y = 0; y < height; y++) {
				if (!world.method_8320(pos.method_10086(y)).method_26215()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Accepts exactly five block types, compared block by block rather than by tag.
	 */
	private static boolean naturalGround(class_2680 state) {
		return state.method_27852(class_2246.field_10219)
			|| state.method_27852(class_2246.field_10566)
			|| state.method_27852(class_2246.field_10340)
			|| state.method_27852(class_2246.field_10102)
			|| state.method_27852(class_2246.field_10491);
	}

	/**
	 * Matches the biome at pos against three fixed biome keys and the LIGHT biome from
	 * LightBiomeIntegration.
	 */
	private static boolean forest(class_3218 world, class_2338 pos) {
		return world.method_23753(pos).method_40225(class_1972.field_9409)
			|| world.method_23753(pos).method_40225(class_1972.field_9412)
			|| world.method_23753(pos).method_40225(class_1972.field_9475)
			|| world.method_23753(pos).method_40225(LightBiomeIntegration.LIGHT);
	}
}
