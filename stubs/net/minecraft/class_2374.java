// Stand-in for Minecraft 1.21.1's Position (class_2374), part of the host game.
package net.minecraft;

public interface class_2374 {
    double x();
    double y();
    double z();
}
