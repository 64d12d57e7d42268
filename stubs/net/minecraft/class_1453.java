// Stand-in for Minecraft 1.21.1's ParrotEntity (class_1453), part of the host game.
package net.minecraft;

public class class_1453 extends class_1429 {
    public class_1453(class_1299<? extends class_1453> type, class_1937 world) {
        super(type, world);
    }
}
