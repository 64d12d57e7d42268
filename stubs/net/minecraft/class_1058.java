// Stand-in for Minecraft 1.21.1's Sprite (class_1058), part of the host game: one texture of an atlas, known by its id.
package net.minecraft;

public final class class_1058 {
    private final class_2960 id;

    class_1058(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() { return id; }

    @Override public String toString() { return id.toString(); }
}
