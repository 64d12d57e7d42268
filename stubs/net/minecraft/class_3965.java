// Stand-in for Minecraft 1.21.1's BlockHitResult (class_3965), part of the host game.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;

    public class_3965(class_240 type, class_2338 pos) {
        super(type);
        this.pos = pos;
    }

}
