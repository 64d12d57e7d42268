// Stand-in for Minecraft 1.21.1's EntityAttributes (class_5134), part of the host game: each entry holds the attribute's id.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<String> field_23716 = new class_6880<>(null, "minecraft:generic.max_health");
    public static final class_6880<String> field_23719 = new class_6880<>(null, "minecraft:generic.movement_speed");

    private class_5134() {
    }
}
