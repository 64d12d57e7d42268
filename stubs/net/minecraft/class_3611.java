// Stand-in for Minecraft 1.21.1's Fluid (class_3611), part of the host game.
package net.minecraft;

public final class class_3611 {
    private final String id;

    public class_3611(String id) {
        this.id = id;
    }

    @Override public String toString() { return id; }
}
