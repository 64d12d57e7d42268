// Stand-in for Minecraft 1.21.1's RegistryKeys (class_7924), part of the host game.
package net.minecraft;

/**
 * Only three registry keys, unlike the game's full list.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/biome"));
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.ofRegistry(class_2960.method_60655("minecraft", "entity_type"));

    private class_7924() {
    }
}
