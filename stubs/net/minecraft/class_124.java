// Stand-in for Minecraft 1.21.1's Formatting (class_124), part of the host game.
package net.minecraft;

public enum class_124 {
    field_1054, field_1067, field_1068, field_1061;

    public String asString() {
        return switch (this) { case field_1054 -> "yellow"; case field_1067 -> "bold"; case field_1068 -> "white"; case field_1061 -> "red"; };
    }
}
