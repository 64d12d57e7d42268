// Stand-in for Minecraft 1.21.1's AbstractMinecartEntity (class_1688), part of the host game.
package net.minecraft;

public class class_1688 extends class_1297 {
    public class_1688(class_1299<? extends class_1688> type, class_1937 world) {
        super(type, world);
    }
}
