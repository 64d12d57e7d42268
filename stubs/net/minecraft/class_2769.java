// Stand-in for Minecraft 1.21.1's Property (class_2769), part of the host game: a named block-state property.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public final class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;
    private final Function<T, String> names;

    public class_2769(String name, List<T> values, Function<T, String> names) {
        this.name = name;
        this.values = values;
        this.names = names;
    }

    public String getName() { return name; }
    public String name(T value) { return names.apply(value); }

    /** The value whose name is given, or null. */
    public T parse(String text) {
        for (T value : values) if (names.apply(value).equals(text)) return value;
        return null;
    }
}
