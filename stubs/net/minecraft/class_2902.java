// Stand-in for Minecraft 1.21.1's Heightmap (class_2902) and its Type (class_2903), part of the host game.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        /** Any block but air. */
        field_13202,
        /** A block that stops movement, or a fluid; leaves don't count. */
        field_13203
    }
}
