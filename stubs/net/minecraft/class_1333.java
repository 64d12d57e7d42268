// Stand-in for Minecraft 1.21.1's LookControl (class_1333), part of the host game: turns the mob's head at once.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        mob.method_5847(class_1308.yawToward(mob, target));
    }
}
