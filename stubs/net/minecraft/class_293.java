// Stand-in for Minecraft 1.21.1's VertexFormat (class_293) with its DrawMode (class_5596), part of the host game.
package net.minecraft;

public final class class_293 {
    private final String name;

    class_293(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }

    public enum class_5596 {
        field_27382
    }
}
