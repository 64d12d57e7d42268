// Stand-in for Minecraft 1.21.1's Dilation (class_5605), part of the host game: how far cuboids grow.
package net.minecraft;

public record class_5605(float radius) {
    public static final class_5605 field_27715 = new class_5605(0f);
}
