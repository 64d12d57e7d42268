// Stand-in for Minecraft 1.21.1's StatusEffects (class_1294), part of the host game: each entry holds the effect's id.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<String> field_5907 = new class_6880<>(null, "minecraft:resistance");
    public static final class_6880<String> field_5919 = new class_6880<>(null, "minecraft:blindness");

    private class_1294() {
    }
}
