// Stand-in for Minecraft 1.21.1's BlockFace (class_2738), part of the host game.
package net.minecraft;

public enum class_2738 {
    FLOOR, field_12471, CEILING;

    public String asString() { return this == FLOOR ? "floor" : this == CEILING ? "ceiling" : "wall"; }
}
