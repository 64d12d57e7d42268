// Stand-in for Minecraft 1.21.1's SoundCategory (class_3419), part of the host game.
package net.minecraft;

public enum class_3419 { field_15256, NEUTRAL, HOSTILE, PLAYERS }
