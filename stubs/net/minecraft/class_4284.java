// Stand-in for Minecraft 1.21.1's DataFixTypes (class_4284), part of the host game.
package net.minecraft;

public enum class_4284 { field_19212 }
