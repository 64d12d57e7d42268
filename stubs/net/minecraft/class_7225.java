// Stand-in for Minecraft 1.21.1's RegistryWrapper (class_7225) and its WrapperLookup (class_7874), part of the host game.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
