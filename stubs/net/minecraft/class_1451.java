// Stand-in for Minecraft 1.21.1's CatEntity (class_1451), part of the host game.
package net.minecraft;

public class class_1451 extends class_1429 {
    public class_1451(class_1299<? extends class_1451> type, class_1937 world) {
        super(type, world);
    }
}
