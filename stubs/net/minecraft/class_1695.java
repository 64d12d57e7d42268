// Stand-in for Minecraft 1.21.1's MinecartEntity (class_1695), part of the host game.
package net.minecraft;

public class class_1695 extends class_1688 {
    public class_1695(class_1299<? extends class_1695> type, class_1937 world) {
        super(type, world);
    }

    public class_1695(class_1937 world, double x, double y, double z) {
        this(class_1299.MINECART, world);
        method_5814(x, y, z);
    }
}
