// Stand-in for Minecraft 1.21.1's TagKey (class_6862), part of the host game.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
