// Stand-in for Minecraft 1.21.1's BlockState (class_2680), part of the host game: a block with its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    /**
     * Only plain air counts here; the game's state also counts cave air and void air as air.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.solid; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }
    public boolean collides() { return block.collides; }
    public class_3610 getFluidState() { return new class_3610(block.fluid); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        // A new object is built on each call and any value is accepted; the game returns its one
        // cached state per combination, so states there compare by identity, and it throws on a
        // value the property does not allow.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    /** Whether this state may stay at pos: on a sturdy floor, on soil, or against the block its face hangs on. */
    public boolean method_26184(class_4538 world, class_2338 pos) {
        return switch (block.support) {
            case ANY -> true;
            case FLOOR -> world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074());
            // Only these two blocks pass here; the game's plant blocks accept any block tagged as
            // dirt, and farmland.
            case SOIL -> world.method_8320(pos.method_10074()).method_27852(class_2246.field_10219) || world.method_8320(pos.method_10074()).method_27852(class_2246.field_10566);
            case FACE -> {
                class_2738 face = method_11654(class_2741.field_12555);
                class_2338 support = face == class_2738.FLOOR ? pos.method_10074() : face == class_2738.CEILING ? pos.method_10084()
                        : pos.offset(method_11654(class_2741.field_12481).getOpposite());
                yield world.method_8320(support).method_26212(world, support);
            }
        };
    }

    /** Parses "id" or "id[name=value,...]" (namespace optional); null when unknown. */
    public static class_2680 parse(String text) {
        int bracket = text.indexOf('[');
        class_2960 id = class_2960.method_12829(bracket < 0 ? text : text.substring(0, bracket));
        class_2248 block = id == null ? null : class_2246.BY_ID.get(id);
        if (block == null) return null;
        class_2680 state = block.method_9564();
        if (bracket >= 0) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] parts = pair.split("=", 2);
                class_2769<?> property = state.values.keySet().stream().filter(p -> p.getName().equals(parts[0])).findFirst().orElse(null);
                Object value = property == null || parts.length < 2 ? null : property.parse(parts[1]);
                if (value == null) return null;
                Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(state.values);
                changed.put(property, (Comparable<?>) value);
                state = new class_2680(block, changed);
            }
        }
        return state;
    }

    @Override public boolean equals(Object other) {
        return other instanceof class_2680 state && state.block == block && state.values.equals(values);
    }
    @Override public int hashCode() { return Objects.hash(block, values); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        if (values.isEmpty()) return block.toString();
        StringBuilder out = new StringBuilder(block.toString()).append('[');
        values.forEach((property, value) -> out.append(out.charAt(out.length() - 1) == '[' ? "" : ",")
                .append(property.getName()).append('=').append(((class_2769) property).name(value)));
        return out.append(']').toString();
    }
}
