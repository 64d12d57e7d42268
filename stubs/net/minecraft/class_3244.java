// Stand-in for Minecraft 1.21.1's ServerPlayNetworkHandler (class_3244), part of the host game: what reaches the player's screen.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596 packet) {
        if (packet instanceof class_5904 title) player.method_5682().print("[title] " + title.text());
    }
}
