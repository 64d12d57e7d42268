// Stand-in for Minecraft 1.21.1's Block (class_2248), part of the host game: a block kind with the few traits the mod reads.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2248 {
    /** How a block keeps its place: anywhere, on a sturdy floor, on soil, or against the face it hangs on. */
    public enum Support { ANY, FLOOR, SOIL, FACE }

    final class_2960 id;
    final float hardness;
    final boolean solid;
    final boolean collides;
    final Support support;
    final Set<class_6862<class_2248>> tags;
    final class_3611 fluid;
    final boolean blockEntity;
    private final class_2680 defaultState;

    /** properties alternates each property with its default value. */
    public class_2248(String id, float hardness, boolean solid, boolean collides, Support support, Set<class_6862<class_2248>> tags,
            class_3611 fluid, boolean blockEntity, Object... properties) {
        this.id = class_2960.method_60655("minecraft", id);
        this.hardness = hardness;
        this.solid = solid;
        this.collides = collides;
        this.support = support;
        this.tags = tags;
        this.fluid = fluid;
        this.blockEntity = blockEntity;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (int i = 0; i < properties.length; i += 2) values.put((class_2769<?>) properties[i], (Comparable<?>) properties[i + 1]);
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() { return defaultState; }
    public class_2960 getId() { return id; }

    public class_2586 createBlockEntity(class_2338 pos) {
        return this == class_2246.field_10034 ? new class_2595(pos) : new class_2586(pos);
    }

    @Override public String toString() { return id.toString(); }
}
