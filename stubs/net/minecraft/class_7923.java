// Stand-in for Minecraft 1.21.1's Registries (class_7923), part of the host game.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.ENTITY_TYPE);

    private class_7923() {
    }
}
