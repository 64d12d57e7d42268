// Stand-in for Minecraft 1.21.1's LightningEntity (class_1538), part of the host game: a bolt that lasts a moment.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int ticksLeft = 8;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    @Override
    public void method_5773() {
        if (--ticksLeft <= 0) method_31472();
    }
}
