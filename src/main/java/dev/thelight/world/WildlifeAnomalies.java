/*
 * Makes animals near a point react oddly and keeps the timed effects going afterwards. disturb
 * pulls fish, pushes bees and chickens, and plays a sound at parrots; it records bats and llamas
 * in FROZEN and frogs in MUTED, each with an expiry game time. tick must then be called for each
 * server world, to hold frozen mobs still and undo expired mutes for entries from that world's
 * dimension. Muted frogs also carry entity tags, so onEntityLoad can undo a mute whose map entry
 * was dropped while the frog was unloaded.
 */
package dev.thelight.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1420;
import net.minecraft.class_1422;
import net.minecraft.class_1428;
import net.minecraft.class_1453;
import net.minecraft.class_1501;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3612;
import net.minecraft.class_4466;
import net.minecraft.class_5321;
import net.minecraft.class_7102;

public final class WildlifeAnomalies {
	private static final String MUTE_TAG = "thelight_frog_muted";
	private static final String ORIGINALLY_SILENT_TAG = "thelight_frog_original_silent";
	/**
	 * Static maps keyed by entity UUID and shared by all worlds; the stored dimension tells tick
	 * which world owns an entry.
	 */
	private static final Map<UUID, Freeze> FROZEN = new HashMap<>();
	private static final Map<UUID, FrogMute> MUTED = new HashMap<>();

	private WildlifeAnomalies() {
	}

	public static void disturb(class_3218 world, class_2338 center) {
		// A one-block box at center, grown by 10 in every direction, so 21 blocks wide.
		class_238 area = new class_238(center).method_1014(10.0);
		// Fish are affected only when the fluid at center matches the checked fluid type.
		if (world.method_8316(center).method_39360(class_3612.field_15910)) {
			for (class_1422 fish : world.method_8390(class_1422.class, area, class_1297::method_5805)) {
				class_243 pull = class_243.method_24953(center).method_1020(fish.method_19538());
				// Fish within one block of the center (squared distance at most 1) are left alone.
				// The rest get a pull of 0.035 toward the middle of the center block.
				if (pull.method_1027() > 1.0D) {
					fish.method_60491(pull.method_1029().method_1021(0.035D));
				}
			}
		}

		for (class_4466 bee : world.method_8390(class_4466.class, area, class_1297::method_5805)) {
			// Each bee is pushed 0.12 straight away from the first tagged block found near it;
			// bees with no such block nearby are not moved.
			class_2338 flower = nearestFlower(world, bee.method_24515());
			if (flower != null) {
				class_243 away = bee.method_19538().method_1020(class_243.method_24953(flower));
				if (away.method_1027() > 0.01D) {
					bee.method_60491(away.method_1029().method_1021(0.12D));
				}
			}
		}

		for (class_1428 chicken : world.method_8390(class_1428.class, area, class_1297::method_5805)) {
			class_243 away = chicken.method_19538().method_1020(class_243.method_24953(center));
			// The 0.01 squared-length guard skips chickens standing almost exactly at the center,
			// where normalizing a near-zero vector gives no usable direction.
			if (away.method_1027() > 0.01D) {
				chicken.method_60491(away.method_1029().method_1021(0.12D));
			}
		}

		for (class_1453 parrot : world.method_8390(class_1453.class, area, class_1297::method_5805)) {
			// The sound is played with a null player at each parrot's block, at volume 0.55 and
			// pitch 0.68.
			world.method_8396(null, parrot.method_24515(), class_3417.field_14547, class_3419.field_15256, 0.55F, 0.68F);
		}

		for (class_1420 bat : world.method_8390(class_1420.class, area, class_1297::method_5805)) {
			// Bats and llamas are frozen for 40 ticks. A repeated disturb replaces the entry and
			// restarts the timer.
			freeze(world, bat, 40);
		}

		for (class_1501 llama : world.method_8390(class_1501.class, area, class_1297::method_5805)) {
			freeze(world, llama, 40);
		}

		for (class_7102 frog : world.method_8390(class_7102.class, area, class_1297::method_5805)) {
			muteFrog(world, frog);
		}
	}

	/**
	 * Returns the first tagged block in the scan order of a box 4 out and 2 up and down, or null
	 * if there is none. The position is returned as an immutable copy.
	 */
	private static class_2338 nearestFlower(class_3218 world, class_2338 center) {
		for (class_2338 pos : class_2338.method_25996(center, 4, 2, 4)) {
			if (world.method_8320(pos).method_26164(class_3481.field_20339)) {
				return pos.method_10062();
			}
		}
		return null;
	}

	/**
	 * Expiry is stored as absolute world time; for example, at time 1000 with 40 ticks the mob
	 * stays frozen while the time is below 1040.
	 */
	private static void freeze(class_3218 world, class_1308 mob, int ticks) {
		FROZEN.put(mob.method_5667(), new Freeze(world.method_27983(), world.method_8510() + ticks));
	}

	private static void muteFrog(class_3218 world, class_7102 frog) {
		// Skipping an already muted frog keeps the silent flag recorded before its first mute.
		// Recording it again now would capture the forced true, and the frog would stay silent
		// after restore.
		if (MUTED.containsKey(frog.method_5667())) {
			return;
		}
		boolean original = frog.method_5701();
		MUTED.put(frog.method_5667(), new FrogMute(world.method_27983(), original, world.method_8510() + 100L));
		// The tags mirror the map entry on the entity itself, so the original state can still be
		// recovered once the map entry is gone.
		frog.method_5780(MUTE_TAG);
		if (original) {
			frog.method_5780(ORIGINALLY_SILENT_TAG);
		}
		frog.method_5803(true);
	}

	public static void tick(class_3218 world) {
		// Iterates over a copy of the keys so entries can be removed during the loop.
		for (UUID id : new ArrayList<>(FROZEN.keySet())) {
			Freeze freeze = FROZEN.get(id);
			// Entries from other dimensions are left for that world's own tick.
			if (freeze == null || freeze.dimension() != world.method_27983()) {
				continue;
			}
			class_1297 entity = world.method_14190(id);
			// Velocity is zeroed every tick until expiry. An entity not found in this world has
			// its entry dropped at once.
			if (entity != null && world.method_8510() < freeze.until()) {
				entity.method_18799(class_243.field_1353);
			} else {
				FROZEN.remove(id);
			}
		}

		for (UUID id : new ArrayList<>(MUTED.keySet())) {
			FrogMute mute = MUTED.get(id);
			if (mute == null || mute.dimension() != world.method_27983()) {
				continue;
			}
			class_1297 entity = world.method_14190(id);
			// If the frog is no longer found, its entry is dropped without restoring, which leaves
			// the tags for onEntityLoad.
			if (entity == null || world.method_8510() >= mute.until()) {
				if (entity instanceof class_7102 frog) {
					restoreFrog(frog, mute.originallySilent());
				}
				MUTED.remove(id);
			}
		}
	}

	// The command tags persist with the entity, so a frog unloaded while muted is restored here.
	public static void onEntityLoad(class_1297 entity, class_3218 world) {
		if (entity instanceof class_7102 frog && frog.method_5752().contains(MUTE_TAG)) {
			restoreFrog(frog, frog.method_5752().contains(ORIGINALLY_SILENT_TAG));
			// Drops any leftover map entry for this frog so tick stops tracking it.
			MUTED.remove(frog.method_5667());
		}
	}

	/**
	 * Restores the recorded silent flag and removes both tags, so a later load does not restore
	 * the frog again.
	 */
	private static void restoreFrog(class_7102 frog, boolean original) {
		frog.method_5803(original);
		frog.method_5738(MUTE_TAG);
		frog.method_5738(ORIGINALLY_SILENT_TAG);
	}

	/**
	 * until is an absolute world time in ticks.
	 */
	private record Freeze(class_5321<class_1937> dimension, long until) {
	}

	private record FrogMute(class_5321<class_1937> dimension, boolean originallySilent, long until) {
	}
}
