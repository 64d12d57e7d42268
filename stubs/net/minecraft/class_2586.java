// Stand-in for Minecraft 1.21.1's BlockEntity (class_2586), part of the host game.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;

    public class_2586(class_2338 pos) {
        this.pos = pos;
    }

}
