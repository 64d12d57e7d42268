// Stand-in for Minecraft 1.21.1's NbtElement (class_2520), part of the host game.
package net.minecraft;

public interface class_2520 {
    class_2520 copy();
}
