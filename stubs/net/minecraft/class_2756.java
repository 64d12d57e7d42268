// Stand-in for Minecraft 1.21.1's DoubleBlockHalf (class_2756), part of the host game.
package net.minecraft;

public enum class_2756 {
    UPPER, field_12607;

    public String asString() { return this == UPPER ? "upper" : "lower"; }
}
