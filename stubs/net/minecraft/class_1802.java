// Stand-in for Minecraft 1.21.1's Items (class_1802), part of the host game.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8529 = new class_1792("minecraft:book");

    private class_1802() {
    }
}
