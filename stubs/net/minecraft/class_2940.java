// Stand-in for Minecraft 1.21.1's TrackedData (class_2940), part of the host game: a key into an entity's DataTracker.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> handler) {
}
