// Stand-in for Minecraft 1.21.1's Fluids (class_3612), part of the host game.
package net.minecraft;

public final class class_3612 {
    public static final class_3611 EMPTY = new class_3611("minecraft:empty");
    public static final class_3611 field_15910 = new class_3611("minecraft:water");
    public static final class_3611 field_15909 = new class_3611("minecraft:flowing_water");
    public static final class_3611 field_15908 = new class_3611("minecraft:lava");

    private class_3612() {
    }
}
