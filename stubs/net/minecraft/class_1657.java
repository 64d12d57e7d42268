// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657), part of the host game.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    @Override public float getEyeHeight() { return 1.62f; }
    @Override public class_3419 method_5634() { return class_3419.PLAYERS; }

    public abstract void method_7353(class_2561 message, boolean overlay);
}
