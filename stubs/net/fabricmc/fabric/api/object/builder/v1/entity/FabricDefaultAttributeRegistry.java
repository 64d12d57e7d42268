// Stand-in for Fabric API's FabricDefaultAttributeRegistry (outside code, small working replacement).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> ATTRIBUTES = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        if (ATTRIBUTES.put(type, container) != null) System.err.println("[Fabric] Overriding existing registration for entity type " + type.getId());
    }

    /** The registered attributes, or the game's plain mob defaults for a vanilla type. */
    public static class_5132 get(class_1299<?> type) {
        return ATTRIBUTES.getOrDefault(type, class_1308.method_26828().method_26866());
    }
}
