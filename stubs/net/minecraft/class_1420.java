// Stand-in for Minecraft 1.21.1's BatEntity (class_1420), part of the host game.
package net.minecraft;

public class class_1420 extends class_1308 {
    public class_1420(class_1299<? extends class_1420> type, class_1937 world) {
        super(type, world);
    }
}
