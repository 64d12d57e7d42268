// Stand-in for Minecraft 1.21.1's DataTracker (class_2945) and its Builder (class_9222), part of the host game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an entity's tracked values by key; a key must be added through the builder before it can
 * be read or set.
 */
public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<class_2940<?>, Object> entries;

    private class_2945(Map<class_2940<?>, Object> entries) {
        this.entries = entries;
    }

    /** Each class numbers its data after everything its superclasses registered. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        int id = 0;
        for (Class<?> type = owner; type != null; type = type.getSuperclass()) id += NEXT_ID.getOrDefault(type, 0);
        NEXT_ID.merge(owner, 1, Integer::sum);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!entries.containsKey(data)) throw new IllegalArgumentException("Unregistered tracked data " + data);
        return (T) entries.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!entries.containsKey(data)) throw new IllegalArgumentException("Unregistered tracked data " + data);
        entries.put(data, value);
    }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> entries = new HashMap<>();

        /**
         * The entity passed in is ignored, so a set here calls no entity hook and marks nothing
         * dirty, unlike the game's tracker, which notifies the entity and flags the entry for
         * syncing.
         */
        public class_9222(class_1297 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (entries.containsKey(data)) throw new IllegalArgumentException("Duplicate id value for " + data);
            entries.put(data, value);
            return this;
        }

        public class_2945 build() { return new class_2945(entries); }
    }
}
