// Stand-in for Minecraft 1.21.1's Packet (class_2596), part of the host game.
package net.minecraft;

public interface class_2596 {
}
