// Stand-in for Minecraft 1.21.1's Item (class_1792), part of the host game.
package net.minecraft;

public final class class_1792 {
    private final String id;

    public class_1792(String id) {
        this.id = id;
    }

    @Override public String toString() { return id; }
}
