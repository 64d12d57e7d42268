// Stand-in for Minecraft 1.21.1's SpawnGroup (class_1311), part of the host game.
package net.minecraft;

public enum class_1311 { MONSTER, CREATURE, field_6303, WATER_AMBIENT, MISC }
