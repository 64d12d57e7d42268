// Stand-in for Minecraft 1.21.1's ShaderProgram (class_5944), part of the host game: a named core program.
package net.minecraft;

public record class_5944(String name) {
}
