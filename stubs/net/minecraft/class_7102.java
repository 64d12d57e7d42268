// Stand-in for Minecraft 1.21.1's FrogEntity (class_7102), part of the host game.
package net.minecraft;

public class class_7102 extends class_1429 {
    public class_7102(class_1299<? extends class_7102> type, class_1937 world) {
        super(type, world);
    }
}
