// Stand-in for Minecraft 1.21.1's SoundEvent (class_3414), part of the host game.
package net.minecraft;

public record class_3414(class_2960 id) {
    @Override public String toString() { return id.toString(); }
}
