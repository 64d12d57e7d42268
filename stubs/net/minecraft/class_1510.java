// Stand-in for Minecraft 1.21.1's EnderDragonEntity (class_1510), part of the host game.
package net.minecraft;

public class class_1510 extends class_1308 {
    public class_1510(class_1299<? extends class_1510> type, class_1937 world) {
        super(type, world);
    }
}
