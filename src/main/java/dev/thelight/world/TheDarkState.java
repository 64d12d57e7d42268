/*
 * Persistent state holding, per player UUID, the current visit (origin world id, position, facing,
 * ticks elapsed) and a count of completed visits. read rebuilds both maps from NBT, method_75
 * writes them under the same keys, and each change calls method_80 so it gets saved.
 */
package dev.thelight.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class TheDarkState extends class_18 {
    /**
     * elapsed counts ticks spent in the dark world; origin is a world identifier string that is
     * parsed on return.
     */
    public record Visit(String origin, double x, double y, double z, float yaw, float pitch, long elapsed) {
    }

    public static final class_8645<TheDarkState> TYPE = new class_8645<>(TheDarkState::new, TheDarkState::read, class_4284.field_19212);
    /**
     * An entry exists only while a player is inside; completedVisits is never cleared by the shown
     * code.
     */
    private final Map<UUID, Visit> visits = new HashMap<>();
    private final Map<UUID, Integer> completedVisits = new HashMap<>();

    private static TheDarkState read(class_2487 nbt, class_7225.class_7874 registries) {
        TheDarkState state = new TheDarkState();
        class_2487 all = nbt.method_10562("Visits");
        // A key that is not a valid UUID makes UUID.fromString throw IllegalArgumentException and
        // only that entry is skipped.
        for (String key : all.method_10541()) {
            try {
                class_2487 item = all.method_10562(key);
                state.visits.put(UUID.fromString(key), new Visit(item.method_10558("Origin"), item.method_10574("X"), item.method_10574("Y"), item.method_10574("Z"), item.method_10583("Yaw"), item.method_10583("Pitch"), item.method_10537("Elapsed")));
            } catch (IllegalArgumentException ignored) {
            }
        }
        class_2487 completed = nbt.method_10562("CompletedVisits");
        for (String key : completed.method_10541()) {
            try {
                state.completedVisits.put(UUID.fromString(key), completed.method_10550(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return state;
    }

    public Visit get(UUID id) {
        return visits.get(id);
    }

    /**
     * Always marks dirty, even when an equal visit is stored again, which tick does every tick.
     */
    public void put(UUID id, Visit visit) {
        visits.put(id, visit);
        method_80();
    }

    public void remove(UUID id) {
        // Marks dirty only when an entry was actually removed.
        if (visits.remove(id) != null) {
            method_80();
        }
    }

    /**
     * merge starts a missing player at 1 and adds 1 otherwise, so successive calls return 1, 2, 3.
     */
    public int completeVisit(UUID id) {
        int count = completedVisits.merge(id, 1, Integer::sum);
        method_80();
        return count;
    }

    /**
     * Each visit becomes a compound named by its UUID string under "Visits"; counts are ints under
     * "CompletedVisits", matching the keys read expects.
     */
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 all = new class_2487();
        visits.forEach((id, visit) -> {
            class_2487 item = new class_2487();
            item.method_10582("Origin", visit.origin());
            item.method_10549("X", visit.x());
            item.method_10549("Y", visit.y());
            item.method_10549("Z", visit.z());
            item.method_10548("Yaw", visit.yaw());
            item.method_10548("Pitch", visit.pitch());
            item.method_10544("Elapsed", visit.elapsed());
            all.method_10566(id.toString(), item);
        });
        nbt.method_10566("Visits", all);
        class_2487 completed = new class_2487();
        completedVisits.forEach((id, count) -> completed.method_10569(id.toString(), count));
        nbt.method_10566("CompletedVisits", completed);
        return nbt;
    }
}
