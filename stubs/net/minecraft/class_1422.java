// Stand-in for Minecraft 1.21.1's FishEntity (class_1422), part of the host game.
package net.minecraft;

public class class_1422 extends class_1314 {
    public class_1422(class_1299<? extends class_1422> type, class_1937 world) {
        super(type, world);
    }
}
