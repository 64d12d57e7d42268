// Stand-in for Minecraft 1.21.1's TitleFadeS2CPacket (class_5905), part of the host game.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596 {
}
