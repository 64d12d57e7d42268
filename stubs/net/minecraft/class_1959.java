// Stand-in for Minecraft 1.21.1's Biome (class_1959), part of the host game: the mod reads biomes only by key.
package net.minecraft;

public final class class_1959 {
}
