// Stand-in for Minecraft 1.21.1's Registry (class_2378), part of the host game: ids to values, in order.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // Only a repeated id throws here; the game's registry also throws for a value already
        // registered under another id.
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.entries.put(id, value);
        return value;
    }

    public T get(class_2960 id) { return entries.get(id); }
    public class_2960 getId(T value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
    public class_5321<T> keyOf(class_2960 id) { return class_5321.method_29179(key, id); }
}
